/*
 * Sets up Umeng analytics and push for the app, and wraps MobclickAgent and PushAgent in small
 * helper methods. The enum's single constant holds the PushAgent created in init, so init must run
 * before disablePush or openPush do anything; until then those two methods skip silently. When a
 * push notification is tapped, the app is launched and the notification's extra map is posted as a
 * sticky EventBus event carrying JSON. The string constants name analytics events that callers can
 * pass to the onUmEvent overloads, which report through the application instance rather than a
 * Context argument.
 */
package com.ralrono.apartment.home.library.push;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.UMShareAPI;
import com.ralrono.apartment.home.library.BaseApplication;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public enum UMPushHelp {
    newInstance;
    /**
     * Assigned only in init and null before that, which is what the null checks in disablePush and
     * openPush guard against.
     */
    private PushAgent mPushAgent;
    public static final String user_reg = "user_reg";
    public static final String user_login = "user_login";
    public static final String home_tab_click = "home_tab_click";
    public static final String city_choice = "city_choice";
    public static final String location_click ="location_click";
    public static final String search_click = "search_click";
    public static final String housepage_open = "housepage_open";
    public static final String brandpage_open = "brandpage_open";
    public static final String house_collection = "house_collection";
    public static final String house_collection_cancel = "house_collection_cancel";
    public static final String house_order_commit = "house_order_commit";
    public static final String house_tel_click = "house_tel_click";
    public static final String brand_op_click = "brand_op_click";
    public static final String search_input = "search_input";
    public static final String login_click = "login_click";
    public static final String house_skip_h5 = "house_skip_h5";
    public static final String my_browser = "my_browser";
    public static final String my_collection = "my_collection";
    public static final String my_praise = "my_praise";
    public static final String my_settings = "my_settings";
    public static final String my_recommend = "my_recommend";
    public static final String my_feedback = "my_feedback";
    public static final String my_brand_application = "my_brand_application";

    /**
     * Passes the app key, the channel from AppInfo.getChannelId and the app secret to UMConfigure.
     * It then builds the push agent, attaches the message and click handlers, registers, binds the
     * device alias and registers the two vendor channels.
     */
    public void init(Context context) {
        Logger.logObject("友盟推送开始初始化");
        /**
         * 初始化umeng消息推送
         */
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, ApiConfig.getUmengAppKey(), AppInfo.getChannelId(), UMConfigure.DEVICE_TYPE_PHONE, ApiConfig.getAppSecret());
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The agent is fetched only after UMConfigure.init has received the keys, and every later
        // step in this method uses this instance.
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationPlaySound(1);
        //消息处理
        UmengMessageHandler umengMessageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.d("um", "dealWithNotificationMessage:------- " + msg.text);
            }
        };
        mPushAgent.setMessageHandler(umengMessageHandler);
        // 消息点击处理
        mPushAgent.setNotificationClickHandler(createNotificationClickHandler());
        // Registration reports its outcome asynchronously through this callback. Success gives the
        // device token and failure gives two error strings; both are only logged.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Logger.logObject("友盟注册成功：" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.logObject("友盟注册失败：" + s + "\n" + s1);
            }
        });
        // Logs whatever registration ID the agent holds right after register is called, not the
        // token delivered later to the success callback.
        Logger.logObject("umtoken:" + mPushAgent.getRegistrationId());
        // Binds the ID from AppInfo.getDeviceId as an alias of type DeviceID, so the hashed or
        // persisted random ID built there identifies this device to the push service.
        mPushAgent.addAlias(AppInfo.getDeviceId(), "DeviceID", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Logger.logObject("alias====" + s);
            }
        });
        MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(context);
    }

    /**
     * The handler first lets the library launch the app, then forwards the push's extra key-value
     * map, if it has one.
     */
    private UmengNotificationClickHandler createNotificationClickHandler() {
        return new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                try {
                    Map<String, String> extra_ = uMessage.extra;
                    if (extra_ != null) {
                        // Posted sticky with type 9 and the map serialized by GsonUtil, so a
                        // subscriber that registers after the launch still receives the most
                        // recent such event.
                        EventBus.getDefault().postSticky(new EventBean(9, GsonUtil.newInstance.toJson(extra_)));
                        Logger.logObject("push===" + extra_);
                    } else Logger.logObject("push===null");
                } catch (Exception e) {
                } catch (Error e) {
                }
            }
        };
    }

    /**
     * Releases only the UMShareAPI instance for the given context; the push agent and the
     * analytics session are left untouched.
     */
    public void release(Context context) {
        UMShareAPI.get(context).release();
    }

    /**
     * Forwards to MobclickAgent session tracking; call it together with onUmPause for the same
     * screen.
     */
    public void onUmResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onUmPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Wraps one key and value in a new map, so each call reports a single attribute; use the map
     * overload to send several.
     */
    public void onUmEvent(String event, String key, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, content);
        MobclickAgent.onEvent(BaseApplication.getInstance(), event, map);
    }

    public void onUmEvent(String event, HashMap<String, String> map) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), event, map);
    }

    /**
     * Reports the event with no attributes.
     */
    public void onUmEvent(String event) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), event);
    }

    /**
     * Does nothing when init has not run, and in that case the callback is never invoked.
     */
    public void disablePush(IUmengCallback callback) {
        if (null != mPushAgent) mPushAgent.disable(callback);
    }

    public void openPush(IUmengCallback callback) {
        if (null != mPushAgent) mPushAgent.enable(callback);
    }
}
