/*
 * Supports the viewing-booking screen: it owns the request parameter map the activity fills, sends
 * the booking and reacts to the server's answer, and runs the date and time pickers.
 * showDatePicker checks the chosen day through DateUtil and, if it passes, opens showTimePicker.
 * showTimePicker rejects times less than two hours ahead on the current day; otherwise it passes a
 * formatted time string to the view's onTimeSelected. reserve sends the shared map; on success or
 * repeat it opens ReserveStatusActivity and finishes the activity.
 */
package com.pelravex.app.module.house_details.online_look_house;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.reserve_house.ReserveStatusActivity;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class OnlineLookHousePresenter extends BasePresenter<OnlineLookHouseView> {
    /**
     * Created lazily by getParams and kept for the presenter's life. LinkedHashMap keeps the keys
     * in the order the activity puts them.
     */
    private LinkedHashMap<String, Object> params;
    /**
     * Built on first use and then reused, so later openings start from the same dialog's last
     * state.
     */
    private DatePickerDialog datePicker;

    public OnlineLookHousePresenter(Context context) {
        super(context);
    }


    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
    }

    public LinkedHashMap<String, Object> getParams() {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        return params;
    }

    public void reserve(final boolean isReserve) {
        ApiManager.newInstance.getReserve(getParams(), new ApiObserver<String>(this) {

            @Override
            protected void handleResponse(String s) {
                // There are three outcomes. "success" opens the status screen with key 1 and
                // finishes; "repeat" opens it with key 2 and finishes. Anything else, including an
                // empty reply, shows a network-failure toast.
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.equals("success", s)) {
                        // The event is posted only when reserve was called with false, i.e. when
                        // IS_RESERVE was false or missing in the activity's intent.
                        if (!isReserve) {
                            EventBus.getDefault().post(new EventBean(17, "+"));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", 1);
                        SkipHelper.trackUmEvent(22, "");
                        SkipHelper.startActivityWithExtras(OnlineLookHousePresenter.this.getContext(), ReserveStatusActivity.class, bundle);
                        OnlineLookHousePresenter.this.getActivity().finish();
                    } else if (TextUtils.equals("repeat", s)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", 2);
                        SkipHelper.startActivityWithExtras(OnlineLookHousePresenter.this.getContext(), ReserveStatusActivity.class, bundle);
                        OnlineLookHousePresenter.this.getActivity().finish();
                    } else {
                        ToastUtils.showShortNow("网络连接失败");
                    }
                } else {
                    ToastUtils.showShortNow("网络连接失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the throwable's message directly as the toast text.
                ToastUtils.showShortNow(e.getMessage());
            }
        });
    }

    public void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePickerDialog months run 0 to 11, so adding 1 gives 1 to 12 for DateUtil
                    // and the time string. The initial month passed below is lowered by 1 for the
                    // same reason.
                    month = month + 1;
                    //时间范围
                    boolean withinDaysFromNow = DateUtil.isWithinDaysFromNow(year, month, dayOfMonth);
                    if (withinDaysFromNow) {
                        showTimePicker(year, month, dayOfMonth);
                    } else {
                        ToastUtils.showLongNow("预约看房时间必须大于当前时间并且在七天之内，请重新选择");
                    }
                }
            }, DateUtil.getYear(), DateUtil.getMonth() - 1, DateUtil.getDayOfMonth());

        }
        datePicker.show();
    }

    /**
     * Each call creates a new 24-hour time picker that starts at the current hour and minute. The
     * minute difference from now decides validity: at 14:30, picking 16:00 gives 960 − 870 = 90,
     * which is rejected today, while 16:30 gives 120 and passes. On other days any time is
     * accepted.
     */
    public void showTimePicker(final int year, final int month, final int day) {
        //time选择器的时间为 小时，分钟。
        new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                boolean isToday = DateUtil.isToday(year, month, day);
                //合法的时间是两个小时之后的
                int value = (hourOfDay * 60 + minute) - (DateUtil.getHourOfDay() * 60 + DateUtil.getMinute());
                if (isToday && value < 120) {
                    ToastUtils.showLongNow("预约看房时间必须在两小时之后，请重新选择！");
                } else {
                    // Fields are joined without zero padding; for example, hour 9 and minute 5
                    // give 9:5:00 after the date part.
                    String time = year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":" + "00";
                    view.onTimeSelected(time);
                }
            }
        }, DateUtil.getHourOfDay(), DateUtil.getMinute(), true).show();
    }
}
