/*
 * Both public checks go through shouldSend, which reads the stored time and, when the heartbeat is
 * due, overwrites it in the same call, so asking is also recording. One preference file is keyed
 * by SDK name and the other holds only GLOBAL_KEY, so an SDK named like that key cannot collide
 * with the global record. getInstance builds a new object each time, and instances share state
 * only through the two files.
 */
package firebase.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Timing rules of the heartbeats: a kind is due when none was sent for it within the last day.
 * Each SDK name is its own kind and the global heartbeat one more. The time of each heartbeat
 * answered due is kept in SharedPreferences, so it lasts across instances.
 */
class HeartBeatStorage
{
    private static final long DAY_MILLIS = 86400000L;
    private static final String GLOBAL_KEY = "fire-global";
    private final SharedPreferences sdkPrefs;
    private final SharedPreferences globalPrefs;
    
    private HeartBeatStorage(final Context context) {
        this.sdkPrefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        this.globalPrefs = context.getSharedPreferences("FirebaseAppHeartBeatGlobal", Context.MODE_PRIVATE);
    }
    
    static HeartBeatStorage getInstance(final Context context) {
        return new HeartBeatStorage(context);
    }
    
    boolean shouldSendSdkHeartBeat(final String sdkName, final long millis) {
        return shouldSend(this.sdkPrefs, sdkName, millis);
    }
    
    boolean shouldSendGlobalHeartBeat(final long millis) {
        return shouldSend(this.globalPrefs, GLOBAL_KEY, millis);
    }
    
    // Due when none was sent for key or the last one is a day or more before millis; then records it
    private static boolean shouldSend(final SharedPreferences prefs, final String key, final long millis) {
        // contains is checked first because the 0 default would make any millis under a day look
        // recent. Example: stored 1000, asked at 1000 + 86399999 gives a gap below DAY_MILLIS, so
        // false; at 1000 + 86400000 it is due. A millis earlier than the stored one also gives
        // false.
        if (prefs.contains(key) && millis - prefs.getLong(key, 0L) < DAY_MILLIS) {
            return false;
        }
        // commit writes synchronously, so an instance created right after reads the new time;
        // nothing is written when the answer is false.
        prefs.edit().putLong(key, millis).commit();
        return true;
    }
}
