/*
 * Links a phone number to an account whose UserInfoBean arrives in the launching intent. Tapping
 * the send-code label fills the presenter's captcha parameter map and asks the presenter to send.
 * When that request succeeds, the presenter calls startCountDown, which runs a 60-second timer on
 * the label. Tapping the bind button validates both fields and copies the phone, the code and the
 * passed user's g_uid and g_token into the presenter's bind request before asking the presenter to
 * bind. The generated binding class wires both click handlers to onViewClicked.
 */
package com.pelravex.app.module.login.bind_phone;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.utils.TextCountDownTimer;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class BindPhoneActivity extends BaseMVPActivity implements BindPhoneView {


    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    private TextCountDownTimer countDownTimer;
    private UserInfoBean userInfo;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected and typed, so a subclass can supply
        // another presenter; the click handlers cast presenter back to BindPhonePresenter.
        return newPresenter();
    }

    protected BindPhonePresenter newPresenter() {
        return new BindPhonePresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(com.pelravex.app.R.mipmap.back);
        // submitBind reads g_uid and g_token from this object later, so a missing extra shows a
        // toast and finishes the screen.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("com.pelravex.app.support.user.info.key");
        if (userInfo == null) {
            ToastUtils.showShortNow("登录失败");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon reports android.R.id.home, so tapping it closes the
        // screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected boolean useStatusBar() {
        return false;
    }


    @OnClick({R.id.tv_send_code, R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // The phone is trimmed, so spaces alone count as empty. The presenter reuses one
                // map, so each tap overwrites the country code, tel_num and event keys with the
                // same three keys, and the event value marks this as a binding send.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortNow("手机号码不能为空");
                    return;
                }
                ((BindPhonePresenter) presenter).getCaptchaParams().put("country_code", "86");
                ((BindPhonePresenter) presenter).getCaptchaParams().put("tel_num", phone);
                ((BindPhonePresenter) presenter).getCaptchaParams().put("event", "binding");
                ((BindPhonePresenter) presenter).sendCaptcha();
                break;
            case R.id.bt_bind:
                submitBind();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order, phone then code, each trimmed; the first empty field shows a toast and
     * stops, so nothing reaches the presenter. On success, the presenter's reused bind request
     * gets the typed phone and code plus the g_uid and g_token of the user passed in.
     */
    private void submitBind() {
        String phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortNow("手机号码不能为空");
            return;
        }
        String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortNow("验证码不能为空");
            return;
        }

        ((BindPhonePresenter) presenter).getBindRequest().getBind_info().setTel_num(phone);
        ((BindPhonePresenter) presenter).getBindRequest().getBind_info().setCaptcha(code);
        ((BindPhonePresenter) presenter).getBindRequest().getBind_info().setG_uid(userInfo.getUser_info().getG_uid());
        ((BindPhonePresenter) presenter).getBindRequest().getBind_info().setG_token(userInfo.getUser_info().getG_token());

        ((BindPhonePresenter) presenter).bindPhone();

    }

    @Override
    protected void onDestroy() {
        // The timer was built around tvSendCode, so it is cancelled and dropped before the
        // superclass teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void startCountDown() {
        // The timer is created on the first successful send and then reused, so later sends
        // restart the same instance. 60 * 1000 gives 60000 ms, passed with a 1000 ms step, the
        // label and two display texts.
        if (countDownTimer == null) {
            countDownTimer = new TextCountDownTimer(60 * 1000, 1000, tvSendCode, "%ds 重新获取", "获取验证码");
        }
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
