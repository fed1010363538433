/*
 * Fetches one house detail through ApiManager and reports the outcome to a listener. A non-null
 * bean goes to onDetailLoaded and is then handed to AppCache.addFootprint. A failure runs the
 * observer's own error handling first and then calls onDetailError.
 */
package com.pelravex.app.module.house_details;

import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.pelravex.app.kotlin.library.base.INetName;

import java.util.LinkedHashMap;

public class HouseDetailModel {

    private HouseDetailListener listener;
    interface HouseDetailListener {
        void onDetailLoaded(HouseDetailBean detail);
        void onDetailError();
    }

    private INetName basePresenter;

    public HouseDetailModel(HouseDetailListener listener, INetName basePresenter) {
        this.listener = listener;
        this.basePresenter  = basePresenter;
    }

    public void loadHouseDetail(LinkedHashMap<String, Object> params) {
        // This writes into the caller's own map and replaces any timestamp it already held with 0.
        params.put("timestamp", 0);
        ApiManager.newInstance.getHouseDetail(params, new ApiObserver<HouseDetailBean>(basePresenter) {
            @Override
            protected void handleResponse(HouseDetailBean resobj) {
                // A null bean triggers neither callback, so in that case the listener hears
                // nothing at all.
                if (resobj != null) {
                    listener.onDetailLoaded(resobj);
                    AppCache.addFootprint(resobj);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onDetailError();
            }
        });
    }

}
