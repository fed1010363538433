/*
 * Screen for editing the user's nickname. It has a text field, a clear button that shows only
 * while the field has text, and a save action that hands the trimmed text to ChangeNamePresenter.
 * The activity writes the nickname into the presenter's cached request object and then asks the
 * presenter to submit it. On success the presenter finishes this activity.
 */
package com.pelravex.app.module.me.user_info.change_name;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.widget.WidgetClicks.SimpleTextWatcher;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class ChangeNameActivity extends BaseMVPActivity implements ChangeNameView {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rel_close)
    RelativeLayout relClose;


    /**
     * The base class stores this presenter in the presenter field, which onViewClicked casts back
     * to ChangeNamePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ChangeNamePresenter newPresenter() {
        return new ChangeNamePresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);


        // Toggles the clear button on every edit, so clearing the field with that button also
        // hides it.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String content) {
                if (TextUtils.isEmpty(content)) {
                    relClose.setVisibility(View.GONE);
                } else {
                    relClose.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon reports android.R.id.home; finish() runs, and the base class
        // still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_save, R.id.rel_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Whitespace-only input such as "   " trims to empty and is rejected with a toast,
                // so no request is sent.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShortNow("请输入您的用户名");
                } else {
                    ((ChangeNamePresenter) presenter).getSaveInfo().getSave_info().setNickname(etName.getText().toString().trim());
                    ((ChangeNamePresenter) presenter).submitNickname();
                }
                break;
            case R.id.rel_close:
                etName.setText("");
                break;
        }
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }
}
