// Stand-in for UMeng Push's PushAgent. The served push 6.0.1 cannot run on this JVM (see the
// README): here push is a plain service with no server. register() gives the device a token (made
// once, kept in the app's shared preferences) and reports it; aliases and the on/off switch are
// kept there too, and their callbacks report success, later on the main thread as the SDK does. No
// message arrives from a server; clickNotification hands a tapped notification's message to the click
// handler set here, as the push service does (the device stand-in's push step).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static PushAgent instance;

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playSound;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setNotificationPlaySound(int playSound) {
        this.playSound = playSound;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The user tapped the notification of msg. */
    public void clickNotification(Context context, UMessage msg) {
        (clickHandler != null ? clickHandler : new UmengNotificationClickHandler()).launchApp(context, msg);
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", "");
        if (token.isEmpty()) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceToken);
                }
            });
        }
    }

    /** The device token, or "" before register(). */
    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void addAlias(final String alias, final String aliasType, final UTrack.ICallBack callback) {
        prefs.edit().putString("alias_" + aliasType, alias).apply();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(true, aliasType + ":" + alias);
                }
            });
        }
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean enabled, final IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", enabled).apply();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
