package firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import firebase.core.common.config.ConfigProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionConfig
{
    private final Context appContext;
    private final SharedPreferences prefs;
    private final AtomicBoolean enabled;
    
    /**
     * The preferences file name ends with prefsKey, so each distinct key gets its own file, private
     * to the app.
     */
    public DataCollectionConfig(final Context context, final String prefsKey, final ConfigProvider configProvider) {
        this.appContext = getSafeContext(context);
        this.prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefsKey, Context.MODE_PRIVATE);
        // Read once here. Nothing in this class changes the flag afterwards, so isEnabled reports
        // the value from construction.
        this.enabled = new AtomicBoolean(this.readDefaultSetting());
    }
    
    // On API 24+ switch to the device-protected storage context unless already using it
    private static Context getSafeContext(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !ContextCompat.isDeviceProtectedStorage(context)) {
            return ContextCompat.createDeviceProtectedStorageContext(context);
        }
        return context;
    }
    
    // Stored preference wins, then the manifest meta-data, otherwise enabled
    private boolean readDefaultSetting() {
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            return this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }
        try {
            final PackageManager packageManager = this.appContext.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA, metaData stays null and the manifest value is never seen.
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        }
        catch (PackageManager.NameNotFoundException ex) {}
        // A missing package, a missing meta-data bundle or a missing key all end up enabled.
        return true;
    }
    
    public boolean isEnabled() {
        return this.enabled.get();
    }
}
