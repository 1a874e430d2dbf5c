package firebase.heartbeat;

/**
 * Tells which heartbeats are due for an SDK.
 */
public interface HeartBeatInfo
{
    HeartBeatCode getHeartBeatCode(final String s);
    
    enum HeartBeatCode
    {
        NONE, 
        SDK, 
        GLOBAL, 
        COMBINED;
    }
}
