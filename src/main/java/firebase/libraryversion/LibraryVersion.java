package firebase.libraryversion;

import javax.annotation.Nonnull;

abstract class LibraryVersion
{
    /**
     * A null name or version throws NullPointerException from LibraryVersionImpl.
     */
    static LibraryVersion create(final String s, final String s2) {
        return new LibraryVersionImpl(s, s2);
    }
    
    @Nonnull
    public abstract String getLibraryName();
    
    @Nonnull
    public abstract String getVersion();
}
