package com.pelravex.app.module.me.feedback;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

/**
 * 意见反馈。
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public FeedBackPresenter(Context context) {
        super(context);
    }

    /**
     * On success the server's message is shown and the screen closes; a failure keeps the text for
     * another try.
     */
    public void submitFeedback(String content) {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("content", content);
        ApiManager.newInstance.getFeedback(param, new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String message) {
                ToastUtils.showShortNow("提交成功");
                FeedBackPresenter.this.getActivity().finish();
            }
        });
    }
}
