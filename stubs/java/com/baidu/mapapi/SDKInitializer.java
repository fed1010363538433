// Stand-in for Baidu Map SDK's SDKInitializer (the SDK and its native libraries are not served):
// keeps the application context the other stand-ins use; there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
