/*
 * Wraps one name/version pair as a component contributed into the LibraryVersion set that
 * GlobalLibraryVersionRegistrar receives.
 */
package firebase.libraryversion;

import com.google.firebase.components.Component;

public class LibraryVersionComponent
{
    public static Component<?> create(final String libraryName, final String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }
}
