// Stand-in for UMeng's Xiaomi push channel registrar (xiaomi-umengaccs, not served here): there is
// no MiPush service to register with, so it only logs the call.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "no MiPush channel here; app " + appId + " not registered");
    }
}
