/*
 * Steps one storage through times around the one-day boundary from a fixed start. It then shows
 * that another SDK name and the global key keep separate times, and that a fresh instance sees the
 * stored ones.
 */
package firebase.heartbeat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatStorageTest
{
    static final long DAY = 86400000L;

    @Test
    public void eachKindIsDueOnceADay() {
        final HeartBeatStorage storage = HeartBeatStorage.getInstance(RuntimeEnvironment.getApplication());
        final long now = 1700000000000L;
        assertTrue(storage.shouldSendSdkHeartBeat("fire-core", now));
        // One millisecond short of a day is not due; exactly a day later is due and becomes the
        // new stored time.
        assertFalse(storage.shouldSendSdkHeartBeat("fire-core", now + DAY - 1));
        assertTrue(storage.shouldSendSdkHeartBeat("fire-core", now + DAY));
        // Kinds apart: another SDK and the global heartbeat keep their own times
        assertTrue(storage.shouldSendSdkHeartBeat("fire-iid", now + 1));
        assertTrue(storage.shouldSendGlobalHeartBeat(now + 1));
        // Global was recorded at now + 1, so now + DAY is one millisecond short.
        assertFalse(storage.shouldSendGlobalHeartBeat(now + DAY));
        // now + DAY + 1 is exactly a day after the stored time, so a new instance reading the same
        // file answers due.
        assertTrue(HeartBeatStorage.getInstance(RuntimeEnvironment.getApplication()).shouldSendGlobalHeartBeat(now + DAY + 1));
    }
}
