/*
 * Fetches pages of recommended items and forwards each result or failure to the FindMoreView. Page
 * 1 is requested during prepareView, and later pages come from the view calling loadPage.
 */
package com.pelravex.app.module.home_page.child_module.more;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.FindListBean;

import java.util.LinkedHashMap;

public class FindMorePresenter extends BasePresenter<FindMoreView> {

    public FindMorePresenter(Context context) {
        super(context);
    }

    /**
     * Built on first use and then reused: the page size stays 10 while "page" is overwritten on
     * each call, and insertion order keeps pagesize ahead of page.
     */
    private LinkedHashMap<String, Object> params;

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        loadPage(1);
    }

    public void loadPage(int pageNo) {
        if (params == null) {
            params = new LinkedHashMap<>();
            params.put("pagesize", 10);
        }
        params.put("page", pageNo);
        // Success passes the response's rec_content list on unchanged; any error reaches
        // showLoadError without detail.
        ApiManager.newInstance.getFindList(params, new ApiObserver<FindListBean>(this) {
            @Override
            protected void handleResponse(FindListBean findListBean) {
                view.showRecContents(findListBean.getRec_content());
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
            }
        });
    }
}
