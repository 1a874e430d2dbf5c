package firebase.libraryversion;

import com.google.firebase.components.Component;

public class LibraryVersionComponent
{
    /**
     * Wraps one fixed LibraryVersion value as a component. Null arguments throw
     * NullPointerException.
     */
    public static Component<?> create(final String s, final String s2) {
        return Component.intoSet(LibraryVersion.create(s, s2), LibraryVersion.class);
    }
}
