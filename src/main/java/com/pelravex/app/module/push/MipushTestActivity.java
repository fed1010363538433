/*
 * Handles a tapped push notification. The payload JSON arrives in the intent's "body" extra and is
 * parsed into a UMessage. Its extra map is re-serialised and posted as a sticky event, and the
 * welcome screen is then opened.
 */
package com.pelravex.app.module.push;

import android.content.Intent;

import com.pelravex.app.module.welcome.WelcomeActivity;
import com.pelravex.app.utils.SkipHelper;
import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MipushTestActivity extends UmengNotifyClickActivity {
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The raw body is logged before parsing, so even payloads that fail to parse appear in the
        // log.
        String body = intent.getStringExtra("body");
        Logger.logObject("um_push:" + body);
        try {
            Gson gson = new Gson();
            UMessage msg = gson.fromJson(body, UMessage.class);
            // If gson returns null for an empty body, msg.extra throws, and the catch below
            // swallows it.
            Map<String, String> map = msg.extra;
            if (map != null) {
                String json = GsonUtil.newInstance.toJson(map);
                // A sticky post lets a subscriber that registers later, after the app has started,
                // still receive the extras as JSON in EventBean 9.
                EventBus.getDefault().postSticky(new EventBean(9, json));
                Logger.logObject("push===" + map);
            } else {
                Logger.logObject("push===null");
            }
        } catch (Exception | Error e) {
            // a malformed payload still opens the app
        }
        // Reached whether parsing succeeded or not.
        SkipHelper.startActivity(this, WelcomeActivity.class);
    }
}
