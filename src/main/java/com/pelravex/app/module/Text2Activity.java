/*
 * Activity with three buttons. Two open a date picker and a time picker, each seeded from
 * DateUtil, and write the picked value to a toast and to the button's label. The third sends a
 * handshake request with an empty parameter map through ApiManager. It shows the parsed
 * HandShakeBean in tvResult, or the error message as a toast. The date and time buttons use
 * SafeClickListener, and the handshake button uses a plain OnClickListener. buildParams fills a
 * map with device, app and user fields and logs it as JSON.
 */
package com.pelravex.app.module;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.base.INetName;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.google.gson.Gson;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.handshake.HandShakeBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

public class Text2Activity extends AppCompatActivity {


    Button btnDate;
    Button btnTime;
    Button btnHandshake;
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text2);

        for (int i = 0; i < 5; i++) {
        }

        btnDate = findViewById(R.id.bt01);
        btnTime = findViewById(R.id.bt02);
        btnHandshake = findViewById(R.id.bt03);
        tvResult = findViewById(R.id.tv_result);

        btnDate.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(Text2Activity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePickerDialog reports months counting from zero, so 1 is added: a
                        // picked month of 2 is shown as 3. Day and month are not zero-padded.
                        ToastUtils.showLongNow(year + "-" + (month + 1) + "-" + dayOfMonth);
                        btnDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDayOfMonth());
                dialog.show();

            }
        });

        btnTime.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                TimePickerDialog mTimePickerDialog = new TimePickerDialog(Text2Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Neither value is padded, so hour 9 and minute 5 show as "9:5".
                        ToastUtils.showLongNow(hourOfDay + ":" + minute);
                        btnTime.setText(hourOfDay + ":" + minute);
                    }
                }, DateUtil.getHourOfDay(), DateUtil.getMinute(), true);

                mTimePickerDialog.show();

            }
        });

        btnHandshake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                // The name given to ApiObserver is the empty string, the same value BasePresenter
                // reports when no view is attached.
                ApiManager.newInstance.getHandsHakeData(params, new ApiObserver<HandShakeBean>(new INetName() {
                    @org.jetbrains.annotations.NotNull
                    @Override
                    public String getNetWorkName() {
                        return "";
                    }
                }) {
                    @Override
                    protected void handleResponse(HandShakeBean handShakeBean) {
                        tvResult.setText(handShakeBean.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's own error handling
                        // happens before the toast.
                        super.onError(e);
                        ToastUtils.showShortNow(e.getMessage());
                    }
                });

            }
        });

    }


    /**
     * If maps is null, a new map is created. Otherwise the caller's map is filled in place and
     * returned, and any existing values under these keys are overwritten. LinkedHashMap keeps
     * insertion order, so the logged JSON lists the fields in the order they are put.
     */
    private LinkedHashMap buildParams(LinkedHashMap<String, Object> maps) {
        if (maps == null) {
            maps = new LinkedHashMap<>();
        }
        maps.put("os_type", "adr");
        maps.put("os_version", AppInfo.getSdkVersion());
        maps.put("channel", AppInfo.getChannelId());
        maps.put("network", AppInfo.getNetworkType());
        maps.put("version_code", AppInfo.getVersionCode());
        maps.put("app_device", AppInfo.getDeviceId());
        maps.put("g_uid", AppCache.getUser().getG_uid());
        maps.put("package_name", AppInfo.getPackageName2());
        maps.put("area_code", "020");

        Logger.logObject(new Gson().toJson(maps));
        return maps;
    }


}
