/*
 * Screen for booking a house viewing. It shows the house picture and summary passed in the intent
 * and collects a viewing time, name, sex and phone. Tapping the time field asks the presenter to
 * run a date picker and then a time picker; the result comes back through onTimeSelected, which
 * sets appointmentTime. On commit, submitReserve checks time, name and phone in that order, writes
 * every field into the presenter's shared params map, and calls reserve. The presenter then
 * handles the server reply and closes this screen.
 */
package com.pelravex.app.module.house_details.online_look_house;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.widget.HouseInfoRelativeLayout;
import com.pelravex.app.widget.WidgetClicks.SimpleTextWatcher;
import com.ruffian.library.widget.RTextView;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class OnlineLookHouseActivity extends BaseMVPActivity<OnlineLookHousePresenter> implements OnlineLookHouseView {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.im_house)
    ImageView imHouse;
    @BindView(R.id.house_info)
    HouseInfoRelativeLayout houseInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_women)
    RTextView tvWomen;
    @BindView(R.id.tv_man)
    RTextView tvMan;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * Image address and house fields, read from the intent in initData. They are shown in the
     * header or sent with the booking.
     */
    private String url;
    private int cityId;
    private String houseId;
    //默认值为2
    private int sex = 2;
    private String houseUId = "0";
    private String title, subtitle, price;
    /**
     * Passed to the presenter's reserve. When false, a successful booking also posts an event.
     */
    private boolean isReserve = false;
    /**
     * Seconds since the epoch. It stays 0 until a time is chosen, and submitReserve tests for that
     * to demand a time.
     */
    private long appointmentTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_look_house;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);
        url = getIntent().getStringExtra("url");
        houseId = getIntent().getStringExtra("houseId");
        // Becomes 0 when the intent has no cityId.
        cityId = getIntent().getIntExtra("cityId", 0);
        houseUId = getIntent().getStringExtra("houseUId");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        price = getIntent().getStringExtra("price");
        isReserve = getIntent().getBooleanExtra("IS_RESERVE", false);


        houseInfo.setHouseName(title);
        houseInfo.setHouseMoney(price);
        houseInfo.setHouseSubtitle(subtitle);
        //设置图片
        ImageLoad.newInstance.with(OnlineLookHouseActivity.this).setModel(CommonUtils.formatImageUrl(url, 3, true)).into(imHouse);
        // A logged-in user gets the bound phone number prefilled; otherwise the field starts
        // empty.
        if (AppCache.isLogin()) {
            etPhone.setText(AppCache.getUser().getPhone_bind());
        }
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                // Text is 14sp while the field is empty and 15sp once it has input, so typed text
                // shows larger than the empty state.
                if (TextUtils.isEmpty(s)) {
                    etName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    etName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                if (TextUtils.isEmpty(s)) {
                    etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    etPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        });
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected OnlineLookHousePresenter createPresenter() {
        return new OnlineLookHousePresenter(context);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_time, R.id.tv_women, R.id.tv_man, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The women option sets sex to 2 and the men option sets 1. Because the field starts
            // at 2, submitting without tapping either option sends 2.
            case R.id.tv_women:
                // Highlighting one option and resetting the other to white keeps the two sex
                // buttons mutually exclusive on screen.
                tvMan.getHelper().setBackgroundColorNormal(getResources().getColor(android.R.color.white));
                tvWomen.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_20b7b6));
                sex = 2;
                break;
            case R.id.tv_man:
                tvWomen.getHelper().setBackgroundColorNormal(getResources().getColor(android.R.color.white));
                tvMan.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_20b7b6));
                sex = 1;
                break;
            case R.id.tv_time:
                presenter.showDatePicker();
                break;
            case R.id.bt_commit:
                submitReserve();
                break;

        }
    }

    /**
     * Validation stops at the first missing value and shows a toast. The params are filled and the
     * request sent only when time, trimmed name and trimmed phone are all present.
     */
    private void submitReserve() {
        if (appointmentTime <= 0) {
            ToastUtils.showShortNow("请选择看房时间");
            return;
        }

        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortNow("请输入您的姓名");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortNow("请输入手机号");
            return;
        }
        // The keys go into the presenter's map, which lasts across submits, so a retry overwrites
        // the same entries.
        presenter.getParams().put("sex", sex);
        presenter.getParams().put("appointment", appointmentTime);
        presenter.getParams().put("house_id", houseId);
        presenter.getParams().put("contact_name", name);
        presenter.getParams().put("mobile", phone);
        presenter.getParams().put("house_uid", houseUId);
        presenter.getParams().put("city_id", cityId);
        presenter.reserve(isReserve);
    }

    /**
     * Shows the chosen time in darker 15sp text, replacing the placeholder look, and stores it in
     * seconds. For example, a time parsing to 1,700,000,007,000 ms stores 1,700,000,007; the
     * integer division drops any leftover milliseconds.
     */
    @Override
    public void onTimeSelected(String time) {
        tvTime.setText(time);
        tvTime.setTextColor(getResources().getColor(R.color.color_333));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        //时间选择获取到的是毫秒，转化成秒
        appointmentTime = DateUtil.parseDateTimeMillis(time) / 1000;
    }


}
