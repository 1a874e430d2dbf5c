/*
 * Returns the Kotlin runtime's version string, or null when those classes cannot be loaded.
 */
package firebase.libraryversion;

import kotlin.KotlinVersion;

public final class KotlinDetector
{
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        }
        catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}
