// Stand-in for Baidu Map SDK's SDKInitializer (the SDK and its native libraries are not served):
// there is no map engine to start and no key to check, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
