/*
 * Each test builds a ComponentRuntime from the components under test and fetches interfaces from
 * it, as the real library wiring would. The tests cover the user agent built from registered
 * library versions, heartbeat codes over persisted times, the three sources of the data-collection
 * setting, and the Kotlin version lookup.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import firebase.datacollection.DataCollectionConfig;
import firebase.heartbeat.HeartBeatInfo;
import firebase.heartbeat.HeartBeatInfo.HeartBeatCode;
import firebase.heartbeat.HeartBeatInfoImpl;
import firebase.libraryversion.GlobalLibraryVersionRegistrar;
import firebase.libraryversion.KotlinDetector;
import firebase.libraryversion.LibraryRegistrar;
import firebase.libraryversion.LibraryVersionComponent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The library pieces as their caller, the Firebase component runtime, puts them together.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest
{
    static ComponentRuntime runtime(final Component<?>... components) {
        // Runnable::run runs eager work on the calling thread, and the empty list adds no
        // registrars, so only the given components exist.
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
    }

    @Test
    public void userAgentNamesEveryLibraryVersion() {
        // Each create call registers one name/version pair, and the global registrar's component
        // gathers them behind LibraryRegistrar.
        final String userAgent = runtime(LibraryVersionComponent.create("a", "1"), LibraryVersionComponent.create("b", "2"),
                GlobalLibraryVersionRegistrar.createComponent()).get(LibraryRegistrar.class).getUserAgent();
        // Entries follow the runtime's set order
        assertTrue(userAgent, userAgent.equals("a/1 b/2") || userAgent.equals("b/2 a/1"));
    }

    @Test
    public void heartBeatCodeSaysWhichHeartbeatsAreDue() {
        final Context context = RuntimeEnvironment.getApplication();
        final HeartBeatInfo info = runtime(Component.of(context, Context.class), HeartBeatInfoImpl.getComponent()).get(HeartBeatInfo.class);
        // On the first call neither fire-core nor the global heartbeat has been sent, so both are
        // due. On the second call both were just recorded. For fire-iid only its own time is new,
        // because the global heartbeat was just sent, which gives SDK.
        assertEquals(HeartBeatCode.COMBINED, info.getHeartBeatCode("fire-core"));
        assertEquals(HeartBeatCode.NONE, info.getHeartBeatCode("fire-core"));
        assertEquals(HeartBeatCode.SDK, info.getHeartBeatCode("fire-iid"));
        // A new instance reads the same record
        final HeartBeatInfo again = runtime(Component.of(context, Context.class), HeartBeatInfoImpl.getComponent()).get(HeartBeatInfo.class);
        assertEquals(HeartBeatCode.NONE, again.getHeartBeatCode("fire-iid"));
    }

    @Test
    public void dataCollectionPreferenceWinsThenManifestThenEnabled() {
        final Context context = RuntimeEnvironment.getApplication();
        // With no preference and no manifest entry, collection defaults to enabled.
        assertTrue(new DataCollectionConfig(context, "app", null).isEnabled());
        final Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // The manifest default is set through the shadow package manager's application meta-data.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(context, "app", null).isEnabled());
        // Stored in device-protected storage, readable before the user unlocks the device.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        // The stored preference overrides the manifest's false.
        assertTrue(new DataCollectionConfig(context, "app", null).isEnabled());
        // The preference file name ends in the app name, so "other" finds no preference and falls
        // back to the manifest's false.
        assertFalse(new DataCollectionConfig(context, "other", null).isEnabled());
    }

    @Test
    public void kotlinVersionIsTheRuntimes() {
        // The detector must report the running Kotlin library's own version string.
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), KotlinDetector.getKotlinVersion());
    }
}
