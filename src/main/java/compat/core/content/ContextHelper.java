package compat.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Device-protected storage helpers, handed on to androidx's ContextCompat.
 */
public final class ContextHelper
{
    public static boolean isDeviceProtectedStorage(final Context context) {
        return ContextCompat.isDeviceProtectedStorage(context);
    }
    
    public static Context createDeviceProtectedStorageContext(final Context context) {
        return ContextCompat.createDeviceProtectedStorageContext(context);
    }
}
