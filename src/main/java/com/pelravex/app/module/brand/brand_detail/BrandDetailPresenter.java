/*
 * Loads brand detail and sends action codes for the brand page, passing results back through
 * BrandDetailView. Setup triggers loadDetail, which takes its parameters from the view and answers
 * with showDetail on success or showError on failure. submitLike reuses one parameter map for
 * every action code. showShareDialog builds a full-screen share popup on first use and reuses it
 * after that.
 */
package com.pelravex.app.module.brand.brand_detail;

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
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.model.res.brand_detail.BrandDetailBean;
import com.ralrono.apartment.home.library.share.ShareHelper;

import java.util.LinkedHashMap;

public class BrandDetailPresenter extends BasePresenter<BrandDetailView> {
    public BrandDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        // Loading starts as soon as the view is prepared, so the activity shows its loading state
        // until the first answer.
        loadDetail();

    }

    public void loadDetail() {
        // The view supplies the parameters, so the brand id must already be read from the intent
        // before this runs.
        ApiManager.newInstance.getBrandDetailsData(view.getRequestParams(), new ApiObserver<BrandDetailBean>(this) {
            @Override
            protected void handleResponse(BrandDetailBean bean) {
                view.showDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first, and then the view shows the retry
                // state.
                super.onError(e);
                view.showError();
            }
        });
    }

    public void submitLike(int like, String borde_id) {
        if (likeParams == null) {
            likeParams = new LinkedHashMap<>();
        }
        // The same map is reused, so each call overwrites the three keys; type is the action code
        // chosen by the caller, such as 1 like, 3 unlike, 2 call confirm or 0 shared.
        likeParams.put("type", like);
        likeParams.put("id", borde_id);
        likeParams.put("src", "brand");
        ApiManager.newInstance.setLike(likeParams, new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String bean) {
                view.onLikeSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    private FilterPopupWindow shareDialog;
    private ShareHelper shareHelper;
    private LinkedHashMap<String, Object> likeParams;
    public void showShareDialog(View view, final ShareBean shareBean, final UMShareListener listener) {
        // The popup and share helper are created together only once; later calls only show the
        // existing popup.
        if (shareDialog == null) {
            shareHelper = new ShareHelper(getActivity());
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_view, null);
            // The popup fills the screen, so the top area outside the panel can act as a dismiss
            // target.
            shareDialog = FilterPopupWindow.create(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            // A tap on the top area or on the close button dismisses the popup without sharing.
            root.findViewById(R.id.view_top).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    shareDialog.dismiss();
                }
            });
            root.findViewById(R.id.rel_close).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    shareDialog.dismiss();
                }
            });
            root.findViewById(R.id.llt_wechat).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Each share target dismisses the popup first and then shares, reporting the
                    // outcome to the listener given by the caller.
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.WEIXIN, shareBean, listener);
                }
            });
            root.findViewById(R.id.llt_circle).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean, listener);
                }
            });
            root.findViewById(R.id.llt_weibo).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.SINA, shareBean, listener);

                }
            });
        }
        // The popup is centred on the window that holds the given anchor view.
        shareDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
