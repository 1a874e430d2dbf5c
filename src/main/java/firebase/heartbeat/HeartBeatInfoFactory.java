/*
 * Singleton factory that the component runtime calls to build the heartbeat info, handing the
 * container's Context to HeartBeatInfoImpl.
 */
package firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatInfoFactory implements ComponentFactory
{
    private static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();
    
    /**
     * Private, so INSTANCE is the only object.
     */
    private HeartBeatInfoFactory() {
    }
    
    public static ComponentFactory getInstance() {
        return HeartBeatInfoFactory.INSTANCE;
    }
    
    @Override
    public Object create(final ComponentContainer container) {
        return new HeartBeatInfoImpl(container.get(Context.class));
    }
}
