/*
 * Screen that shows the device id, channel, user g_uid (or a not-logged-in message), package name,
 * and version name and code from AppInfo and AppCache. It also shows the value of
 * EnCodeUtil.getEnCodeTime in tvKey. Timestamps are logged before and after that call, and any
 * failure is logged rather than shown. Clicking the view with the given id passes the text typed
 * in etInput to SkipHelper.openByAction with action 1.
 */
package com.pelravex.app.module;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.lib.encode.EnCodeUtil;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.Logger;

import java.util.HashMap;

/**
 * 测试
 */
public class TextActivity extends AppCompatActivity {
    private TextView tvDeviceId;
    private TextView tvChannel;
    private TextView tvGuid;
    private TextView tvPageName;
    private TextView tvVersionName;
    private TextView tvVersionCode;
    private TextView tvKey;
    private EditText etInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        tvDeviceId = findViewById(R.id.tv_id);
        tvChannel = findViewById(R.id.tv_chaner);
        tvGuid = findViewById(R.id.tv_guid);
        tvPageName = findViewById(R.id.tv_pageName);
        tvVersionCode = findViewById(R.id.tv_vc);
        tvVersionName = findViewById(R.id.tv_vn);
        tvKey = findViewById(R.id.tv_Key);
        etInput = findViewById(R.id.et);

        tvDeviceId.setText("deviceId:   " + AppInfo.getDeviceId());
        tvChannel.setText("channelId:   " + AppInfo.getChannelId());
        // The user is read only when logged in. Otherwise a fixed message is shown.
        if (AppCache.isLogin()) {
            tvGuid.setText("guid:   " + AppCache.getUser().getG_uid());
        } else {
            tvGuid.setText("用户未登录");
        }
        tvPageName.setText(AppInfo.getPackageName2());
        tvVersionName.setText(AppInfo.getVersionName());
        // The "" concatenation turns the int into text. Passing the bare int to setText would be
        // taken as a string resource id.
        tvVersionCode.setText(AppInfo.getVersionCode() + "");

        // Holds fixed values under the same keys that Text2Activity.buildParams fills from AppInfo
        // and AppCache.
        HashMap<String, Object> map = new HashMap<>();
        map.put("os_type", "adr");
        map.put("os_version", 23);
        map.put("channel", "pre");
        map.put("network", 200000);
        map.put("version_code", "021");
        map.put("app_device", "015220d2942dd5d3c5bbffbc865e0a2d");
        map.put("g_uid", "");
        map.put("package_name", "com.pelravex.app.pre");
        map.put("area_code", "021");


        Logger.logObject((Object) ("java1:" + System.currentTimeMillis()));
        try {
            // Any exception from getEnCodeTime is caught and logged, and tvKey keeps its layout
            // text.
            tvKey.setText("" + EnCodeUtil.getEnCodeTime());
        } catch (Exception e) {
            Logger.logObject((Object) ("java:" + e.getMessage()));
        }
        // Dividing by 1000 gives whole seconds, so 12345 ms is logged as 12, while the earlier log
        // shows milliseconds.
        Logger.logObject((Object) ("java2:" + System.currentTimeMillis() / 1000));

        findViewById(2131296322).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(TextActivity.this, 1, etInput.getText().toString(), "");
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        tvDeviceId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }
}
