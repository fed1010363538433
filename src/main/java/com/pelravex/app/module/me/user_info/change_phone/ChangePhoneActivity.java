/*
 * Runs a two-step phone rebinding screen. The first pass submits the cached bound number with its
 * captcha, and the second pass submits a new number with its own captcha. Tapping the send control
 * fills the presenter's captcha map and requests a code; on success the presenter calls back
 * startCountdown. Tapping the submit button writes the number and code into the presenter's cached
 * save request. A successful submit calls onStepCompleted, which uses isNewPhoneStep to either
 * reset the form for the new number or log the user out and open the login screen.
 */
package com.pelravex.app.module.me.user_info.change_phone;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.utils.TextCountDownTimer;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseMVPActivity implements ChangePhoneView {
    /**
     * Stays false until the first successful submit, so the first onStepCompleted switches to the
     * new-number step and the second ends the session.
     */
    private boolean isNewPhoneStep = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_binding)
    Button btBinding;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created lazily on the first successful captcha send, then reused for later sends in both
     * steps; it is only set back to null in onDestroy.
     */
    private TextCountDownTimer codeTimer;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * All later calls cast presenter to ChangePhonePresenter, which holds because the presenter
     * comes from here.
     */
    protected ChangePhonePresenter newPresenter() {
        return new ChangePhonePresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        // Prefills the currently bound number for the first step; AppCache.getUser() is
        // dereferenced, so a null cached user throws here.
        etPhone.setText(AppCache.getUser().getPhone_bind());
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar navigation icon set in initData; the activity finishes and
        // the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_send_code, R.id.bt_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // The captcha map is shared and reused, so each send overwrites the same three
                // keys with the phone currently in the field.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortNow("请输入手机号");
                    return;
                }
                ((ChangePhonePresenter) presenter).getCaptchaParams().put("country_code", "86");
                ((ChangePhonePresenter) presenter).getCaptchaParams().put("tel_num", phone);
                ((ChangePhonePresenter) presenter).getCaptchaParams().put("event", "changemobile");
                ((ChangePhonePresenter) presenter).sendCaptcha();
                break;
            case R.id.bt_binding:
                verifyAndSubmit();
                break;
        }
    }

    private void verifyAndSubmit() {
        // Both fields are checked before the request is touched, so an empty field sends nothing;
        // g_uid and token were set once by the presenter, and only tel_num and captcha change per
        // submit.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortNow("手机号不能为空");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortNow("验证码不能为空");
            return;
        }
        ((ChangePhonePresenter) presenter).getSaveInfo().getSave_info().setTel_num(phone);
        ((ChangePhonePresenter) presenter).getSaveInfo().getSave_info().setCaptcha(code);
        ((ChangePhonePresenter) presenter).submitChangeMobile();
        // This runs right after the request is issued, not when it answers, so the timer's finish
        // handler runs and the countdown stops whether or not the submit succeeds.
        if (codeTimer != null) {
            codeTimer.onFinish();
            codeTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching tvSendCode after destruction, and clearing
        // the field drops the timer's hold on that view.
        if (codeTimer != null) {
            codeTimer.onFinish();
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void startCountdown() {
        if (codeTimer == null) {
            // 60000 ms in 1000 ms ticks gives 60 one-second steps; the first pattern receives the
            // remaining seconds through %d, and the second string is the idle label.
            codeTimer = new TextCountDownTimer(60000, 1000, tvSendCode, "%ds 重新获取", "获取验证码");
        }
        // Starting the reused timer again restarts it from the full 60 seconds.
        codeTimer.start();
    }

    @Override
    public void onStepCompleted() {
        // On the first success, both fields are cleared for the new number, the timer's finish
        // handler runs, and the button is relabelled; the next success takes the else branch.
        if (!isNewPhoneStep) {
            isNewPhoneStep = true;
            etPhone.setText("");
            etCode.setText("");
            if (codeTimer != null) {
                codeTimer.onFinish();
            }
            btBinding.setText("绑定新手机");
        } else {
            // On the second success, the cached user info is cleared and EventBean 8 is posted
            // before the login screen opens and this screen finishes.
            AppCache.setUserInfo((UserInfoBean) null);
            EventBus.getDefault().post(new EventBean(8));
            SkipHelper.startActivity(context, LoginActivity.class);
            ToastUtils.showShortNow("手机号换绑成功,请重新登录");
            finish();
        }
    }
}
