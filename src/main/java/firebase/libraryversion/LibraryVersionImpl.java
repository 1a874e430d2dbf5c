/*
 * Immutable name/version pair: the constructor rejects null for either field, and equality and
 * hashing both use the two fields, so equal pairs count as one entry in a HashSet such as the
 * registry's.
 */
package firebase.libraryversion;

import javax.annotation.Nonnull;

final class LibraryVersionImpl extends LibraryVersion
{
    private final String libraryName;
    private final String version;
    
    LibraryVersionImpl(final String libraryName, final String version) {
        // The name is checked and stored before the version is checked; a null version still
        // throws, so no half-built object escapes.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }
    
    @Nonnull
    @Override
    public String getLibraryName() {
        return this.libraryName;
    }
    
    @Nonnull
    @Override
    public String getVersion() {
        return this.version;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LibraryVersion and compares through its getters, not only this class.
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        final LibraryVersion libraryVersion = (LibraryVersion)o;
        return this.libraryName.equals(libraryVersion.getLibraryName()) && this.version.equals(libraryVersion.getVersion());
    }
    
    @Override
    public int hashCode() {
        // Multiplication binds tighter than ^, so this is ((nameHash ^ 1000003) * 1000003) ^
        // versionHash; equal pairs always give equal hashes, as the equals contract needs.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
    
    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
