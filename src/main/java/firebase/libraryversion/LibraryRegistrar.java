/*
 * Callers only read the finished string; how entries are gathered and ordered is left to
 * implementations.
 */
package firebase.libraryversion;

/**
 * Gives the user agent made of every registered library's "name/version".
 */
public interface LibraryRegistrar
{
    String getUserAgent();
}
