/*
 * Loads the profile page data and passes it to a MeMineView. loadMeMine first shows any JSON
 * cached in shared preferences, then requests fresh data. On a non-null response it overwrites the
 * cache and shows that data, so the view may get two calls per load.
 */
package com.pelravex.app.module.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.MeMineBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

/**
 * ClassName: MePresenter
 */


public class MePresenter extends BasePresenter<MeMineView> {

    public MePresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        // Loads once when the view is prepared; MeFragment also calls loadMeMine from
        // updateUserInfo.
        loadMeMine();
    }

    public void loadMeMine() {
        // show the cached page first, then refresh it from the network
        String meMine = SharedPrefsHelper.getString3("com.pelravex.app.me.page.key");
        if (!TextUtils.isEmpty(meMine)) {
            MeMineBean mineBean = GsonUtil.newInstance.fromJson(meMine, MeMineBean.class);
            view.showMeMine(mineBean);
        }
        // The read and the write use the same key, so changing one without the other would stop
        // the cached page from being found.
        ApiManager.newInstance.getMeMineData(new ApiObserver<MeMineBean>(this) {
            @Override
            protected void handleResponse(MeMineBean home) {
                if (home != null) {
                    SharedPrefsHelper.putString2("com.pelravex.app.me.page.key", GsonUtil.newInstance.toJson(home));
                    view.showMeMine(home);
                }
            }
        });
    }
}
