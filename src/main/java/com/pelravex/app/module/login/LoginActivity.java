/*
 * The login screen offers three ways to sign in: an SMS code, a password typed into the same input
 * field, or WeChat authorization followed by a server-side third-party login. Clicks on the bound
 * views all go through onViewClicked. That method writes the entered values into request objects
 * held by LoginPresenter and then calls the presenter. The presenter reports back through the
 * LoginView methods implemented here. The isCodeLogin flag decides which field values go into the
 * request. The activity is registered with EventBus from initData until onDestroy, and an
 * EventBean with id 6 closes it.
 */
package com.pelravex.app.module.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.login.bind_phone.BindPhoneActivity;
import com.pelravex.app.module.login.regis.RegisActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.utils.TextCountDownTimer;
import com.pelravex.app.widget.WidgetClicks.SimpleTextWatcher;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.WeChatBean;
import com.ralrono.apartment.home.library.share.WeChatLogin;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMVPActivity implements LoginView {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_password)
    TextView tvPassLogin;
    @BindView(R.id.wechat_login)
    LinearLayout wechatLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.lin_login_tab)
    LinearLayout linLoginTab;
    @BindView(R.id.rel_loading)
    RelativeLayout relLoading;

    /**
     * Created on the first successful captcha send and reused after that. onDestroy cancels it and
     * drops it so that it stops writing to tvSendCode.
     */
    private TextCountDownTimer countDownTimer;
    /**
     * Starts true, which matches the code-login layout. switchLoginMode changes it, login() reads
     * it to choose which request fields to fill, and the presenter reads it through isCodeLogin()
     * to pick its analytics labels.
     */
    private boolean isCodeLogin = true;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter field is cast to LoginPresenter throughout this class. Those casts hold
        // because newPresenter's return type is LoginPresenter, so an override must keep returning
        // one.
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(context);
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // While registered, refreshUserInfo receives posted EventBean objects; the registration is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);

        // Together the two watchers keep btLogin selected only while both fields are non-empty.
        // Each one checks its own new text against the other field's current text. Selection only
        // changes the look; login() still checks both fields itself.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etCode.getText().toString())) {
                    btLogin.setSelected(true);
                } else {
                    btLogin.setSelected(false);
                }
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPhone.getText().toString())) {
                    btLogin.setSelected(true);
                } else {
                    btLogin.setSelected(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation icon set on the toolbar reports as android.R.id.home, so tapping it
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_forget_password, R.id.bt_login, R.id.tv_password, R.id.wechat_login, R.id.tv_phone_login, R.id.tv_send_code, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Requires a trimmed, non-empty phone. It writes country code 86, the phone and event
            // mobilelogin into the presenter's shared params map, overwriting the values from any
            // earlier tap. The countdown on this button starts only after the presenter gets a
            // success response.
            case R.id.tv_send_code:
                //获取验证码
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShortNow("请输入手机号");
                    return;
                }
                ((LoginPresenter) presenter).getParams().put("country_code", "86");
                ((LoginPresenter) presenter).getParams().put("tel_num", etPhone.getText().toString().trim());
                ((LoginPresenter) presenter).getParams().put("event", "mobilelogin");
                ((LoginPresenter) presenter).sendCaptcha();
                break;
            case R.id.bt_login:
                //登录
                login();
                break;
            case R.id.tv_password:
                switchLoginMode(false);
                break;
            // Once authorization succeeds, the callback fills platform and openid into the
            // presenter's cached bind request and thirdPartyLogin sends it.
            case R.id.wechat_login:
                //微信登录
                new WeChatLogin(this, new WeChatLogin.LoginCallback() {
                    @Override
                    public void onSuccess(WeChatBean weChatBean) {
                        //授权成功回调
                        ((LoginPresenter) presenter).getBindRequest().getBind_info().setPlatform("wechat");
                        ((LoginPresenter) presenter).getBindRequest().getBind_info().setCountry_code(weChatBean.getAccess_token());
                        ((LoginPresenter) presenter).getBindRequest().getBind_info().setOpenid(weChatBean.getOpenid());
                        ((LoginPresenter) presenter).thirdPartyLogin();
                    }
                }).login(SHARE_MEDIA.WEIXIN);
                // Disabled right after authorization is launched so that repeated taps cannot
                // start a second one; onUserInfoLoaded and onLoginFailed enable it again.
                wechatLogin.setEnabled(false);
                break;
            case R.id.tv_phone_login:
                switchLoginMode(true);
                break;
            // Forgot password and register both open RegisActivity and are told apart by the
            // regis_type extra: 2 here, 1 for register.
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                bundle.putInt("com.pelravex.app.regis_type", 2);//忘记密码
                SkipHelper.startActivityWithExtras(context, RegisActivity.class, bundle);
                break;
            case R.id.tv_regist:
                //注册
                Bundle bundleRegist = new Bundle();
                bundleRegist.putInt("com.pelravex.app.regis_type", 1);//注册
                SkipHelper.startActivityWithExtras(context, RegisActivity.class, bundleRegist);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCodeLogin() {
        return isCodeLogin;
    }

    /**
     * The phone is stored into the request before the code check, so it is already set even when
     * an empty code stops the attempt. The empty-code toast names a captcha or a password
     * depending on the current mode.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortNow("手机号码不能为空");
            return;
        }
        ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setPhone_bind(phone);
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            if (isCodeLogin) {
                ToastUtils.showShortNow("验证码不能为空");
            } else {
                ToastUtils.showShortNow("密码不能为空");
            }
            return;
        }
        // In code mode the text is sent as captcha with login_type 2; in password mode its md5 is
        // sent as g_pwd with login_type 1. The unused field is blanked each time because the
        // presenter reuses one request object, so without this a captcha from an earlier code
        // attempt would stay in a later password login.
        if (isCodeLogin) {
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setCaptcha(code);
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setG_pwd("");
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setLogin_type("2");
        } else {
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setLogin_type("1");
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setCaptcha("");
            ((LoginPresenter) presenter).getLoginRequest().getLogin_info().setG_pwd(AppInfo.md5(code));
        }
        ((LoginPresenter) presenter).login();
    }

    /**
     * 点击密码登录切换只显示密码框
     * 点击快捷登录 显示手机号和验证码获取
     *
     * @param truphone
     */
    private void switchLoginMode(boolean truphone) {
        // One field holds either the code or the password, so it is cleared on every switch.
        // Emptying it also fires the watcher, which deselects btLogin.
        etCode.setText("");
        // true is code mode: the send-code button is shown, the keyboard is numeric, linLoginTab
        // is hidden and the password link is shown. false reverses each of these and masks the
        // input as a password.
        if (truphone) {
            tvSendCode.setVisibility(View.VISIBLE);
            etCode.setHint("请输入验证码");
            etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            linLoginTab.setVisibility(View.GONE);
            tvPassLogin.setVisibility(View.VISIBLE);
        } else {
            tvSendCode.setVisibility(View.GONE);
            etCode.setHint("请输入密码");
            etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            linLoginTab.setVisibility(View.VISIBLE);
            tvPassLogin.setVisibility(View.GONE);
        }
        this.isCodeLogin = truphone;
    }

    /**
     * Delivered on the main thread. Only an event with id 6 closes this screen; any other id is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventBean eventBean) {
        if (eventBean.getId() == 6) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks from updating tvSendCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startCountDown() {
        if (countDownTimer == null) {
            // Built once with 1000 * 60 = 60000 and 1000 as its timing arguments, plus the
            // counting and reset texts for tvSendCode. Later calls restart the same instance.
            countDownTimer = new TextCountDownTimer(1000 * 60, 1000, tvSendCode, "%ds 重新获取", "获取验证码");
        }
        countDownTimer.start();
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        // wechatLogin becomes null once the view bindings are cleared, so a response that arrives
        // after that is dropped.
        if (wechatLogin == null) {
            return;
        }
        wechatLogin.setEnabled(true);
        // A user with a bound phone is cached, EventBean(3) is posted and the screen closes. A
        // user without one is passed to BindPhoneActivity and this screen stays open. A null bean
        // or a null user_info only shows an error toast.
        if (userInfoBean != null && userInfoBean.getUser_info() != null) {
            if (!TextUtils.isEmpty(userInfoBean.getUser_info().getPhone_bind())) {
                ToastUtils.showShortNow("登录成功");
                SkipHelper.trackUmEvent(6, "微信登录成功");
                AppCache.setUserInfo(userInfoBean);
                //发送一个刷新数据通知
                EventBus.getDefault().post(new EventBean(3));
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.pelravex.app.support.user.info.key", userInfoBean);
                SkipHelper.startActivityWithExtras(context, BindPhoneActivity.class, bundle);
            }
        } else {
            ToastUtils.showLongNow("网络连接错误，登录失败");
        }
    }

    @Override
    public void onLoginFailed() {
        // Same guard as onUserInfoLoaded. It enables the WeChat button again so the user can
        // retry.
        if (wechatLogin == null) {
            return;
        }
        wechatLogin.setEnabled(true);
        ToastUtils.showShortNow("登录失败");
    }

    @Override
    public View getLoadingView() {
        // The presenter shows this view before each login request and hides it in both the success
        // and the error handlers.
        return relLoading;
    }
}
