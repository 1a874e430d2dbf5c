/*
 * One call per SDK name reports, through the nested enum, whether neither, one or both of the SDK
 * and global heartbeats are due.
 */
package firebase.heartbeat;

/**
 * Tells which heartbeats are due for an SDK.
 */
public interface HeartBeatInfo
{
    HeartBeatCode getHeartBeatCode(final String sdkName);
    
    enum HeartBeatCode
    {
        NONE, 
        SDK, 
        GLOBAL, 
        COMBINED;
    }
}
