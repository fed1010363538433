// Stand-in for UMeng's Huawei push channel registrar (huawei-umengaccs, not served here): there is
// no Huawei push service to register with, so it only logs the call.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push channel here; not registered");
    }
}
