// Stand-in for UMeng common's UMConfigure. The served common 2.0.0 cannot run on this JVM (its class
// files carry no stack maps, see the README) and would send logs to UMeng's servers; here it keeps
// the app key and channel and whether logging is on, and logs the start.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static String appKey;
    static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelId, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelId;
        if (logEnabled) Log.i("UMConfigure", "UMeng started for app key " + key + ", channel " + channelId);
    }
}
