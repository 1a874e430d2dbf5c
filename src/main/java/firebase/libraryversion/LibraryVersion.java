/*
 * Name and version pair; create is its factory and returns a LibraryVersionImpl, which rejects
 * nulls.
 */
package firebase.libraryversion;

import javax.annotation.Nonnull;

abstract class LibraryVersion
{
    static LibraryVersion create(final String libraryName, final String version) {
        return new LibraryVersionImpl(libraryName, version);
    }
    
    @Nonnull
    public abstract String getLibraryName();
    
    @Nonnull
    public abstract String getVersion();
}
