/*
 * Heartbeat info component: getComponent declares a required Context and names
 * HeartBeatInfoFactory as its builder, and getHeartBeatCode asks the shared HeartBeatStorage
 * whether an SDK-specific and a global heartbeat are due, folding the two answers into one code.
 */
package firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class HeartBeatInfoImpl implements HeartBeatInfo
{
    private HeartBeatStorage storage;
    
    HeartBeatInfoImpl(final Context context) {
        this.storage = HeartBeatStorage.getInstance(context);
    }
    
    public static Component<HeartBeatInfo> getComponent() {
        final Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(HeartBeatInfoFactory.getInstance());
        return builder.build();
    }
    
    @Override
    public HeartBeatInfo.HeartBeatCode getHeartBeatCode(final String sdkName) {
        // One timestamp serves both checks so they judge the same moment, and both checks run
        // before either answer is used.
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean shouldSendSdkHeartBeat = this.storage.shouldSendSdkHeartBeat(sdkName, currentTimeMillis);
        final boolean shouldSendGlobalHeartBeat = this.storage.shouldSendGlobalHeartBeat(currentTimeMillis);
        // SDK due and global not due gives SDK; both due gives COMBINED; neither gives NONE.
        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.COMBINED;
        }
        if (shouldSendGlobalHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.GLOBAL;
        }
        if (shouldSendSdkHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.SDK;
        }
        return HeartBeatInfo.HeartBeatCode.NONE;
    }
}
