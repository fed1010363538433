/*
 * Collects feedback text from one box and hands it to FeedBackPresenter when submit is pressed.
 * Blank input, including text of only spaces, is stopped with a toast before any request goes out.
 * Closing after a successful send is left to the presenter, and the toolbar arrow closes the
 * screen at any time.
 */
package com.pelravex.app.module.me.feedback;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.utils.ToastUtils;

/**
 * 意见反馈: one text box, sent through ApiManager.getFeedback.
 */
public class FeedBackActivity extends BaseMVPActivity<FeedBackPresenter> implements FeedBackView {

    private EditText etContent;

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_submit).setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Trimmed, so "  hi " is sent as "hi" and a box of only spaces is refused.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortNow("请输入反馈内容");
                    return;
                }
                // The presenter is the one made by createPresenter; on success it closes this
                // activity itself.
                presenter.submitFeedback(content);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the home arrow finishes; every item still goes on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
