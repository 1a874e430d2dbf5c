/*
 * Process-wide holder of a set of library versions, created lazily with double-checked locking and
 * read by GlobalLibraryVersionRegistrar on each user-agent build.
 */
package firebase.libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry
{
    /**
     * volatile makes the object built inside the lock fully visible to threads that read the field
     * without locking.
     */
    private static volatile LibraryVersionRegistry instance;
    private final Set<LibraryVersion> versions;
    
    LibraryVersionRegistry() {
        this.versions = new HashSet<LibraryVersion>();
    }
    
    public static LibraryVersionRegistry getInstance() {
        // Copying the field to a local keeps the common path to one volatile read; the second
        // check inside the lock stops two threads from each creating an instance.
        LibraryVersionRegistry instance = LibraryVersionRegistry.instance;
        if (instance == null) {
            synchronized (LibraryVersionRegistry.class) {
                instance = LibraryVersionRegistry.instance;
                if (instance == null) {
                    instance = (LibraryVersionRegistry.instance = new LibraryVersionRegistry());
                }
            }
        }
        return instance;
    }
    
    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (this.versions) {
            // Callers get a read-only view and cannot change the set through it.
            return Collections.unmodifiableSet(this.versions);
        }
    }
}
