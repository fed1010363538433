/*
 * Screen for changing the login password, with three text fields and a confirm button. The
 * button's handler validates the input locally and only then passes it to ChangePasswordPresenter.
 * Both passwords go through AppInfo.md5 and are written into the presenter's cached request before
 * submitPassword runs. Success is handled entirely in the presenter.
 */
package com.pelravex.app.module.me.user_info.change_password;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class ChangPassWordeActivity extends BaseMVPActivity implements ChangePasswordView {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_again_pass)
    EditText etAgainPass;
    @BindView(R.id.bt_ok)
    Button btOk;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ChangePasswordPresenter newPresenter() {
        return new ChangePasswordPresenter(context);
    }

    @Override
    protected void initData() {

        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon reports android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_pass_worde;
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked() {
        submitPasswordChange();
    }
    /**
     * Checks run in order and stop at the first failure with a toast: old password present, new
     * password present, confirmation matches, new differs from old.
     */
    private void submitPasswordChange() {
        // Old, new and confirmation values are all trimmed, so leading or trailing spaces never
        // reach the request.
        String oldPassWord = etOldPass.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassWord)) {
            ToastUtils.showShortNow("请输入您当前登录密码");
            return;
        }
        String newPass = etNewPass.getText().toString().trim();
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showShortNow("请输入新登录密码");
            return;
        }
        // The comparison uses trimmed text, so "abc" and " abc " count as matching.
        if (!TextUtils.equals(newPass, etAgainPass.getText().toString().trim())) {
            ToastUtils.showShortNow("两次密码不一致");
            return;
        }
        // Example: old "abc", new "abc", confirm "abc" passes the three earlier checks and is
        // rejected here.
        if (TextUtils.equals(oldPassWord, newPass)) {
            ToastUtils.showShortNow("新密码不能和老密码一致");
            return;
        }
        ((ChangePasswordPresenter) presenter).getSaveInfo().getSave_info().setG_pwd(AppInfo.md5(oldPassWord));
        ((ChangePasswordPresenter) presenter).getSaveInfo().getSave_info().setN_pwd(AppInfo.md5(newPass));
        ((ChangePasswordPresenter) presenter).submitPassword();
    }
}
