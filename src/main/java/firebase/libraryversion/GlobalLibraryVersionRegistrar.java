/*
 * Builds a user-agent string from library versions: the set contributed through the component
 * container is formatted once at construction, and each getUserAgent call appends whatever the
 * process-wide LibraryVersionRegistry holds at that moment. createComponent declares the set
 * dependency on LibraryVersion and names LibraryVersionComponentFactory as the builder.
 */
package firebase.libraryversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class GlobalLibraryVersionRegistrar implements LibraryRegistrar
{
    private final String versionString;
    private final LibraryVersionRegistry registry;
    
    GlobalLibraryVersionRegistrar(final Set<LibraryVersion> set, final LibraryVersionRegistry registry) {
        this.versionString = formatVersions(set);
        this.registry = registry;
    }
    
    // Joins entries as "name/version" separated by spaces
    private static String formatVersions(final Set<LibraryVersion> set) {
        // Entry order follows the set's iterator, and an empty set gives ""; {a/1, b/2} yields
        // "a/1 b/2" in iteration order.
        final StringBuilder sb = new StringBuilder();
        final Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion libraryVersion = iterator.next();
            sb.append(libraryVersion.getLibraryName());
            sb.append('/');
            sb.append(libraryVersion.getVersion());
            // A space goes only between entries, so none trails the last one.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
    
    public static Component<LibraryRegistrar> createComponent() {
        final Component.Builder<LibraryRegistrar> builder = Component.builder(LibraryRegistrar.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(LibraryVersionComponentFactory.getInstance());
        return builder.build();
    }
    
    @Override
    public String getUserAgent() {
        // With an empty registry the cached string is returned alone; otherwise one space joins
        // them, so "a/1" plus a registry holding c/3 gives "a/1 c/3".
        if (this.registry.getRegisteredVersions().isEmpty()) {
            return this.versionString;
        }
        return this.versionString + ' ' + formatVersions(this.registry.getRegisteredVersions());
    }
}
