/*
 * Shows one house listing. It reads a house id and an entry-source label from the Intent and
 * exposes the id as the house_id request parameter. It then fills the screen in showHouseDetail,
 * or shows a full-screen error view in showLoadError. The isautotrophy value of the loaded detail
 * decides two things: which helper draws into frameLayout (HouseDetailView for "1" or "3",
 * HouseTrafficView otherwise), and whether the bottom reserve and phone buttons are wired.
 * Scrolling fades the header image and switches the toolbar's selected state by comparing the
 * list's current screen Y with its Y after the first layout. Collection state is read from
 * AppCache and re-synced on EventBus events; the EventBus registration made in initData is removed
 * in onDestroy.
 */
package com.pelravex.app.module.house_details;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.collection.CollectionActivity;
import com.pelravex.app.module.house_details.child_module.DetailListView;
import com.pelravex.app.module.house_details.online_look_house.OnlineLookHouseActivity;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.photoview.PhotoViewActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.utils.GlideImageLoader;
import com.pelravex.app.utils.LoadingView;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BottomDialog;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ruffian.library.widget.RTextView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.push.UMPushHelp;
import com.ralrono.apartment.home.library.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源详情
 */

public class HouseDetailsActivity extends BaseMVPActivity implements HouseDetailContract {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.childView01)
    DetailListView childView01;

    @BindView(R.id.frame)
    FrameLayout frameLayout;

    @BindView(R.id.rel_toolbar)
    RelativeLayout relToolbar;

    @BindView(R.id.rel_share)
    RelativeLayout relShare;

    @BindView(R.id.rel_collection)
    LinearLayout relCollection;

    @BindView(R.id.rel_phone)
    RTextView relPhone;

    @BindView(R.id.rel_reserve)
    RTextView relReserve;

    @BindView(R.id.nested)
    NestedScrollView nested;

    @BindView(R.id.im_bg)
    ImageView im_bg;


    @BindView(R.id.lin_bottom)
    RelativeLayout lin_bottom;

    @BindView(R.id.rel_colle_top)
    RelativeLayout relColleTop;

    /**
     * Screen Y of childView01 captured after its first layout pass; it is the denominator of the
     * scroll fade ratio.
     */
    private int initialListY;
    private RxPermissions rxPermissions;
    /**
     * Value of the type extra. It is sent as house_id in getRequestParams and is also passed to
     * likeHouse and to the collection check in refreshUserInfo.
     */
    private String pageType;
    /**
     * Created for the first detail whose isautotrophy is "1" or "3" and reused after that. It
     * stays null until then, which is why the map lifecycle calls check it first.
     */
    private HouseDetailView platformPresenter;
    /**
     * Created for the first detail with any other isautotrophy value and reused on later loads.
     */
    private HouseTrafficView scrapedPresenter;
    /**
     * Built on the first granted call tap using the phone number at that moment, then reused for
     * later taps.
     */
    private BottomDialog callDialog;
    /**
     * Holds only the latest permission request; each phone tap replaces it, and onDestroy disposes
     * whichever one is current.
     */
    private Disposable permissionDisposable;
    private String sourceForm;
    /**
     * Error view added by showLoadError; it is non-null exactly while it is attached to relMain.
     */
    private View placeholderView;

    @BindView(R.id.relMain)
    RelativeLayout relMain;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Hook that supplies the presenter. Its HouseDetailPresenter return type is what keeps the
     * (HouseDetailPresenter) presenter casts in this class valid, and a subclass can override it
     * to return another HouseDetailPresenter.
     */
    protected HouseDetailPresenter buildPresenter() {
        return new HouseDetailPresenter(context);
    }

    /**
     * Needs API 23 because View.setOnScrollChangeListener was added in Android M.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        pageType = getIntent().getStringExtra("com.pelravex.app.action.type");
        sourceForm = getIntent().getStringExtra("com.pelravex.app.action.form");
        // Falls back to a fixed label so the tracking calls in showHouseDetail never receive an
        // empty source.
        if (TextUtils.isEmpty(sourceForm))
            sourceForm = "其他";
        // The banner starts with no images; they arrive later through the update call in
        // setupBanner.
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(2).setIndicatorGravity(7).start();
        childView01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so initialListY is captured once
                // from the initial layout and later layouts do not overwrite that baseline.
                childView01.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initialListY = getChildViewScreenY();
            }
        });
        nested.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // Each scroll event posts its own task that reads the list position 300 ms later,
                // so a fling queues many tasks and the last one to run sets the final state.
                childView01.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ratio of current to initial list Y. For example, initial 800 and current
                        // 300 give 0.375, so the background alpha becomes 0.625 and the toolbar is
                        // selected. At rest (current 800) the ratio is 1, the background alpha is
                        // 0 and the toolbar is unselected.
                        float alpha = (float) getChildViewScreenY() / initialListY;
                        im_bg.setAlpha(1 - alpha);
                        if (alpha <= 0.5) {
                            relToolbar.setSelected(true);
                        } else {
                            relToolbar.setSelected(false);
                        }
                    }
                }, 300);

            }
        });

        // Registered here and unregistered in onDestroy; refreshUserInfo only receives events
        // posted between the two.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventBean event) {
        // Only events with id 3 are handled, and the selected state is re-read from AppCache using
        // pageType.
        if (event.getId() == 3) {
            relCollection.setSelected(AppCache.isCollected(pageType));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is visible: it starts here and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map lifecycle is forwarded only once a detail with isautotrophy "1" or "3" has
        // created the platform helper.
        if (platformPresenter != null)
            platformPresenter.onMapResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (platformPresenter != null) {
            platformPresenter.onMapPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        UMPushHelp.newInstance.release(context);

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        if (placeholderView != null) {
            relMain.removeView(placeholderView);
            placeholderView = null;
        }

        // Only the most recent permission subscription is tracked, so only that one is disposed
        // here, and only if it is still active.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_details;
    }


    @OnClick({R.id.im_Back})
    public void onViewClicked(View view) {
        // im_Back is the only view bound to this handler through @OnClick.
        if (view.getId() == R.id.im_Back) {
            finish();
        }
    }


    /**
     * 收藏、取消收藏
     */
    private void toggleCollection(final HouseDetailBean detail) {
        // Login is checked first. Guests are tracked and sent to the login screen, and the
        // selected state does not change.
        if (AppCache.isLogin()) {
            // The button's selected state, not AppCache, decides whether this tap removes or adds
            // the house.
            if (relCollection.isSelected()) {
                AppCache.removeCollection(detail);
                relCollection.setSelected(false);
                ToastUtils.showShortNow("取消收藏");
                SkipHelper.trackUmEvent(13, "房源详情页底部");

            } else {
                // Only the add path reports to the server through likeHouse; removal updates
                // AppCache and the UI only.
                AppCache.addCollection(detail);
                relCollection.setSelected(true);
                ToastUtils.showShortNow("收藏成功");
                SkipHelper.trackUmEvent(12, "房源详情页底部");
                // 收藏
                ((HouseDetailPresenter) presenter).likeHouse(1, pageType);
            }
        } else {
            SkipHelper.trackUmEvent(5, "未登录状态点击收藏");
            SkipHelper.startActivity(context, LoginActivity.class);
        }
    }

    /**
     * Returns childView01's top edge in screen pixels, or 0 once the bindings are cleared and the
     * view is null.
     */
    private int getChildViewScreenY() {
        if (childView01 == null) {
            return 0;
        }

        int[] loc = new int[2];
        childView01.getLocationOnScreen(loc);
        return loc[1];
    }


    @Override
    public void showHouseDetail(final HouseDetailBean detail) {

        // relMain is null after the views are unbound, so results that arrive after that are
        // ignored.
        if (relMain == null) return;

        // A successful load after an earlier error removes the error view.
        if (placeholderView != null) {
            relMain.removeView(placeholderView);
            placeholderView = null;
        }

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        setupBanner(detail.getBanner());
        childView01.setViewData(detail.getMain_info());


        // Only "1" is tracked with the first label; every other value, including "3", is tracked
        // with the second.
        if (TextUtils.equals(detail.getMain_info().getIsautotrophy(), "1")) {
            // 自平台
            SkipHelper.trackHousePageOpen(sourceForm, "自平台");
        } else {
            SkipHelper.trackHousePageOpen(sourceForm, "抓取");
        }


        // "1" and "3" use HouseDetailView and all other values use HouseTrafficView. Both draw
        // into frameLayout and are created lazily, so a reload reuses the same instance.
        if (TextUtils.equals(detail.getMain_info().getIsautotrophy(), "1") || TextUtils.equals(detail.getMain_info().getIsautotrophy(), "3")) {

            if (platformPresenter == null) {
                platformPresenter = new HouseDetailView(context, frameLayout);
                platformPresenter.attachView(this);
            }
            platformPresenter.bindHouseDetail(detail);
        } else {
            if (scrapedPresenter == null) {
                scrapedPresenter = new HouseTrafficView(context, frameLayout);
                scrapedPresenter.attachView(this);
            }
            scrapedPresenter.bindHouseDetail(detail);
        }

        // This is the only place that changes the share button's visibility, and it never hides
        // it, so the button stays visible once any load has had share info.
        if (detail.getShare_info() != null) {
            relShare.setVisibility(View.VISIBLE);
        }

        // For guests the collection state is left unchanged; otherwise it is synced from AppCache
        // using the detail's own house id.
        if (AppCache.isLogin()) {
            relCollection.setSelected(AppCache.isCollected(detail.getHouse_id()));
        }

        // Listeners are rebound on every load so they capture the latest detail.
        bindActions(detail);

    }

    @Override
    public void showLoadError() {

        // Same unbound guard as in showHouseDetail.
        if (relMain == null) return;

        if (loadingView != null)
            loadingView.setVisibility(View.GONE);

        // The error view is added at most once and fills relMain; showHouseDetail or onDestroy
        // removes it.
        if (placeholderView == null) {
            placeholderView = DialogUtils.createStateView(context, 3, "");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            placeholderView.setLayoutParams(params);
            relMain.addView(placeholderView);
        }

    }

    /**
     * Wires the buttons for one detail. The reserve and phone buttons are set up only for
     * isautotrophy "1" or "3"; for any other value, lin_bottom keeps whatever visibility it
     * already has.
     */
    private void bindActions(final HouseDetailBean detail) {
        relCollection.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                toggleCollection(detail);

            }
        });

        if (TextUtils.equals(detail.getMain_info().getIsautotrophy(), "1") || TextUtils.equals(detail.getMain_info().getIsautotrophy(), "3")) {
            lin_bottom.setVisibility(View.VISIBLE);

            // 在线看房
            relReserve.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    if (AppCache.isLogin()) {
                        // Needs both main_info and the banner list. An empty banner list gives an
                        // empty url instead of failing.
                        if (detail.getMain_info() != null && detail.getBanner() != null) {
                            Bundle extras = new Bundle();

                            String url = detail.getBanner().isEmpty() ? "" : detail.getBanner().get(0);
                            String houseId = detail.getHouse_id();
                            String houseuId = detail.getMain_info().getHouse_uid();
                            int cityId = detail.getMain_info().getCity_id();
                            String title = detail.getMain_info().getTitle();
                            String subtitle = detail.getMain_info().getSubtitle();
                            String price = detail.getMain_info().getPrice();

                            // The extras carry the cover image, the two ids, the city, title,
                            // subtitle and price under these keys; cityId is the only int value.
                            extras.putString("url", url);
                            extras.putString("houseId", houseId);
                            extras.putString("houseUId", houseuId);
                            extras.putInt("cityId", cityId);
                            extras.putString("title", title);
                            extras.putString("subtitle", subtitle);
                            extras.putString("price", price);


                            SkipHelper.startActivityWithExtras(context, OnlineLookHouseActivity.class, extras);
                        }
                    } else {
                        SkipHelper.startActivity(context, LoginActivity.class);

                    }
                }
            });

            // 电话预约
            if (TextUtils.isEmpty(detail.getMain_info().getTel_num())) {
                // With no phone number, only the reserve button remains, and it gets fully rounded
                // corners.
                relPhone.setVisibility(View.GONE);
                relReserve.getHelper().setCornerRadius(120f, 120f, 120f, 120f);
            } else {
                // With a number and type "3", the reserve button is hidden and the phone button is
                // rounded instead. With type "1", both buttons stay.
                if (TextUtils.equals(detail.getMain_info().getIsautotrophy(), "3")) {
                    relReserve.setVisibility(View.GONE);
                    relPhone.getHelper().setCornerRadius(120f, 120f, 120f, 120f);

                }

                relPhone.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The number is checked again at tap time because the listener reads it
                        // from the captured detail.
                        if (!TextUtils.isEmpty(detail.getMain_info().getTel_num())) {
                            // RxPermissions is created on the first tap and kept for later taps.
                            if (rxPermissions == null) {
                                rxPermissions = new RxPermissions((HouseDetailsActivity) context);
                            }
                            // requestEach emits one Permission per requested permission, here only
                            // CALL_PHONE. Each tap starts a new request and replaces the stored
                            // disposable.
                            permissionDisposable = rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            // If permission is denied, nothing is shown, whether
                                            // or not a rationale is due.
                                            if (permission.granted) {
                                                // The dialog is built once with the number from the
                                                // detail at that moment; later taps reuse it even if
                                                // a newer detail has a different number.
                                                if (callDialog == null) {
                                                    callDialog = DialogUtils.showWechatDialog(context, detail.getMain_info().getTel_num(), new DialogUtils.ConfirmCallback() {

                                                        @Override
                                                        public void onConfirm() {
                                                            // 电话
                                                            ((HouseDetailPresenter) presenter).likeHouse(2, pageType);
                                                        }
                                                    });
                                                }
                                                callDialog.show();
                                            } else if (permission.shouldShowRequestPermissionRationale) {

                                            }
                                        }
                                    });
                        }
                    }
                });

            }

        }


        // 底部分享
        relShare.setOnClickListener(new SafeClickListener() {
            // Opens the share dialog on relMain; of the four callbacks, only onResult reports back
            // to the server, through likeHouse with 0.
            @Override
            public void onSafeClick(View v) {
                ((HouseDetailPresenter) presenter).showShareDialog(relMain, detail.getShare_info(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // 分享
                        ((HouseDetailPresenter) presenter).likeHouse(0, pageType);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
            }
        });

        // 顶部收藏
        relColleTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens the collection list for logged-in users and the login screen for guests.
                if (AppCache.isLogin()) {
                    SkipHelper.startActivity(context, CollectionActivity.class);
                } else {
                    SkipHelper.startActivity(context, LoginActivity.class);
                }
            }
        });

    }


    /**
     * Each URL is passed through CommonUtils.formatImageUrl, and the same formatted list goes to
     * the photo viewer, so a tapped position matches the image the viewer opens at.
     */
    private void setupBanner(List<String> banners) {
        final ArrayList<String> urls = new ArrayList<>();
        for (String url : banners) {
            urls.add(CommonUtils.formatImageUrl(url, 2, true));
        }
        banner.update(urls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored when the list is empty.
                if (!urls.isEmpty()) {
                    Bundle extras = new Bundle();
                    extras.putStringArrayList("photoViewData", urls);
                    extras.putInt("index", position);
                    SkipHelper.startActivityWithExtras(context, PhotoViewActivity.class, extras);
                }
            }
        });
    }


    @Override
    public LinkedHashMap<String, Object> getRequestParams() {
        LinkedHashMap<String, Object> maps = new LinkedHashMap<>();
        // An empty or missing type extra is sent as house_id "0".
        maps.put("house_id", TextUtils.isEmpty(pageType) ? "0" : pageType);
        return maps;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so the UMShareListener passed to the share
        // dialog can get its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


}
