/*
 * Serves two flows chosen by the regis_type intent extra: 1 registers a new account and 2 resets a
 * forgotten password. initData sets the title and button text for the flow and hides the agreement
 * row in the reset flow. Three text watchers keep the submit button selected only while the phone,
 * code and password fields are all non-empty. Tapping send-code fills the presenter's captcha map
 * with an event that matches the flow, and tapping submit validates the fields and fills either
 * the register or the reset request before calling the presenter. A successful captcha send comes
 * back as startCountDown, which runs a 60-second timer on the send-code label.
 */
package com.pelravex.app.module.login.regis;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.utils.TextCountDownTimer;
import com.pelravex.app.widget.WidgetClicks.SimpleTextWatcher;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class RegisActivity extends BaseMVPActivity implements RegisView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_regis)
    Button btRegis;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1 注册 ；2 忘记密码
     */
    private int regType;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.lin_check)
    LinearLayout linCheck;
    private TextCountDownTimer countDownTimer;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected RegisPresenter newPresenter() {
        return new RegisPresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);

        // A missing extra yields -1, which finishes the screen; any value other than 1 or 2 keeps
        // the layout's own title and button text.
        regType = getIntent().getExtras().getInt("com.pelravex.app.regis_type", -1);
        if (regType == -1) {
            finish();
        }
        if (regType == 2) {
            tvTitle.setText("忘记密码");
            btRegis.setText("提交");
            // The agreement row applies only to registration; submitForm checks the box only when
            // regType is 1.
            linCheck.setVisibility(View.GONE);
        } else if (regType == 1) {
            tvTitle.setText("注册");
            btRegis.setText("立即注册");
        }

        // Each watcher tests its own new text plus the other two fields, so editing any one field
        // re-evaluates the button. For example, phone "138", code empty and password "x" leave it
        // unselected. Only the selected state changes; submitRegister still runs its own checks.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String str) {
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(etCode.getText().toString())
                        || TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    btRegis.setSelected(false);
                } else {
                    btRegis.setSelected(true);
                }
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String str) {
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(etPhone.getText().toString())
                        || TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    btRegis.setSelected(false);
                } else {
                    btRegis.setSelected(true);
                }
            }
        });
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String str) {
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(etCode.getText().toString())
                        || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    btRegis.setSelected(false);
                } else {
                    btRegis.setSelected(true);
                }
            }
        });
    }


    @Override
    protected boolean useStatusBar() {
        return false;
    }


    @OnClick({R.id.rel_back, R.id.tv_send_code, R.id.bt_regis, R.id.tv_back, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back row and the back label both close the screen.
            case R.id.rel_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // The phone is trimmed, so spaces alone count as empty. The shared map's event key
                // is "forgetpwd" for flow 2 and "register" for flow 1, so the server sends a code
                // for the matching purpose.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShortNow("请输入手机号");
                    return;
                }
                ((RegisPresenter) presenter).getCaptchaParams().put("country_code", "86");
                ((RegisPresenter) presenter).getCaptchaParams().put("tel_num", etPhone.getText().toString().trim());
                if (regType == 2) {
                    ((RegisPresenter) presenter).getCaptchaParams().put("event", "forgetpwd");
                } else if (regType == 1) {
                    ((RegisPresenter) presenter).getCaptchaParams().put("event", "register");
                }
                ((RegisPresenter) presenter).sendCaptcha();
                break;
            case R.id.bt_regis:
                submitRegister();
                break;
            case R.id.tvProtocol:
                SkipHelper.openByAction(context, 1, "http://special.rental-home.example/#/agreement", "");
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order, phone, code, password, each trimmed. The first empty field shows a
     * toast and stops, so each tap shows at most one message and sends nothing.
     */
    private void submitRegister() {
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
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortNow("密码不能为空");
            return;
        }
        submitForm(phone, code, password);

    }


    /**
     * The reset flow ignores the agreement box. The register flow stops with a toast when the box
     * is unchecked, before any request is filled. Both flows pass the password through AppInfo.md5
     * instead of sending the typed text, only registration sets country code "86", and any other
     * regType sends nothing.
     */
    private void submitForm(String phone, String code, String password) {
        if (regType == 2) {
            ((RegisPresenter) presenter).getForgetRequest().getSave_info().setTel_num(phone);
            ((RegisPresenter) presenter).getForgetRequest().getSave_info().setCaptcha(code);
            ((RegisPresenter) presenter).getForgetRequest().getSave_info().setG_pwd(AppInfo.md5(password));
            ((RegisPresenter) presenter).resetPassword();
        } else if (regType == 1) {
            if (!checkBox.isChecked()) {
                ToastUtils.showShortNow("请阅读并同意《乐居服务协议》");
                return;
            }
            ((RegisPresenter) presenter).getRegisterRequest().getReg_info().setTel_num(phone);
            ((RegisPresenter) presenter).getRegisterRequest().getReg_info().setG_pwd(AppInfo.md5(password));
            ((RegisPresenter) presenter).getRegisterRequest().getReg_info().setCaptcha(code);
            ((RegisPresenter) presenter).getRegisterRequest().getReg_info().setCountry_code("86");
            ((RegisPresenter) presenter).registerUser();
        }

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
        // restart it. It gets 60 * 1000 = 60000 ms, a 1000 ms step, the label and two display
        // texts.
        if (countDownTimer == null) {
            countDownTimer = new TextCountDownTimer(60 * 1000, 1000, tvSendCode, "%ds 重新获取", "获取验证码");
        }
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regis;
    }
}
