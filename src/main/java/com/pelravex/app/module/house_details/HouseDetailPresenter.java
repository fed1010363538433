/*
 * Presenter for the house detail screen. It creates a HouseDetailModel with itself as both
 * listener and network context, starts the load when its view is prepared, and forwards the
 * model's success or error to the HouseDetailContract view. It also shows a share popup, built on
 * first use, that sends a ShareBean to the WEIXIN, WEIXIN_CIRCLE or SINA targets. Finally, it
 * posts like-status changes whose replies are ignored.
 */
package com.pelravex.app.module.house_details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.share.ShareHelper;

import java.util.LinkedHashMap;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContract> implements HouseDetailModel.HouseDetailListener {

    private HouseDetailModel detailModel;

    private ShareHelper shareManager;
    private FilterPopupWindow sharePopup;
    private LinkedHashMap<String, Object> likeParams;

    public HouseDetailPresenter(Context context) {
        super(context);
        // Passing this twice makes the presenter both the model's callback target and the INetName
        // that is handed to each ApiObserver.
        detailModel = new HouseDetailModel(this, this);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        // The request starts here, so the view must already return complete parameters when
        // prepareView runs; the model also adds a timestamp entry to that same map.
        detailModel.loadHouseDetail(view.getRequestParams());
    }

    @Override
    public void onDetailLoaded(HouseDetailBean detail) {
        view.showHouseDetail(detail);
    }

    @Override
    public void onDetailError() {
        view.showLoadError();
    }

    /**
     * The popup and its click handlers are built only on the first call, and the handlers keep the
     * bean and listener captured then. Later calls only show the existing popup, centered with
     * zero offset.
     */
    public void showShareDialog(View anchor, final ShareBean bean, final UMShareListener listener) {
        if (sharePopup == null) {
            shareManager = new ShareHelper(getActivity());
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_view, null);
            sharePopup = FilterPopupWindow.create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The close control and the share_seat area only dismiss the popup; they share
            // nothing.
            contentView.findViewById(R.id.diss).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    sharePopup.dismiss();
                }
            });
            contentView.findViewById(R.id.share_seat).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    sharePopup.dismiss();
                }
            });
            contentView.findViewById(R.id.wx_layout).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Each share target dismisses first, then shares the captured bean through
                    // ShareHelper with the captured listener.
                    sharePopup.dismiss();
                    shareManager.shareWithListener(SHARE_MEDIA.WEIXIN, bean, listener);
                }
            });
            contentView.findViewById(R.id.wxc_layout).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    sharePopup.dismiss();
                    shareManager.shareWithListener(SHARE_MEDIA.WEIXIN_CIRCLE, bean, listener);
                }
            });
            contentView.findViewById(R.id.wb_layout).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    sharePopup.dismiss();
                    shareManager.shareWithListener(SHARE_MEDIA.SINA, bean, listener);
                }
            });
        }
        sharePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * The parameter map is created once and reused, and each call overwrites the same three keys,
     * so no value from an earlier call survives.
     */
    public void likeHouse(int status, String wbhouseId){
        if (likeParams == null) {
            likeParams = new LinkedHashMap<>();
        }
        likeParams.put("type", status);
        likeParams.put("id", wbhouseId);
        likeParams.put("src", "house");
        // Both callbacks are empty, so the result and any error are dropped without telling the
        // view.
        ApiManager.newInstance.setLike(likeParams, new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String resobj) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

}
