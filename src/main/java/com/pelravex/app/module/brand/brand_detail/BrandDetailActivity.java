/*
 * Shows a brand's detail page: a header view above a list of recommended houses, with like, call,
 * share and browse actions. On setup the presenter reads the brand id through getRequestParams,
 * loads the detail and answers with showDetail or showError. showDetail fills the header and list
 * and wires the like, phone and share buttons to presenter calls that each send a numeric type
 * code. A scroll listener fades the toolbar in as the header moves up, measured against the
 * header's first on-screen Y. The phone action asks for the call permission before any dialog
 * opens.
 */
package com.pelravex.app.module.brand.brand_detail;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.brand.brand_detail.child_view.DetailRecylHeaderView;
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment;
import com.pelravex.app.module.search_list.HouseListAdapter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.utils.LoadingViewK;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BottomDialog;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.brand_detail.BrandDetailBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;

public class BrandDetailActivity extends BaseMVPActivity implements BrandDetailView {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.rel_phone)
    TextView relPhone;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.rel_share)
    RelativeLayout relShare;
    @BindView(R.id.lin_like)
    LinearLayout lin_like;
    @BindView(R.id.loadingView)
    LoadingViewK loadingView;
    private HouseListAdapter houseAdapter;
    private DetailRecylHeaderView headerView;
    /**
     * Screen Y of the header, captured once after its first layout; it is the divisor of the
     * toolbar fade ratio.
     */
    private int initialHeaderY;
    /**
     * Read from the launch intent; it is sent as brand_id when loading and as the id in every like
     * request.
     */
    private String brandId;
    private RxPermissions rxPermissions;
    /**
     * Holds the latest permission request so onDestroy can dispose it.
     */
    private Disposable permissionDisposable;
    /**
     * Built on the first granted call permission, then reused for later taps.
     */
    private BottomDialog callDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * presenter.
     */
    protected BrandDetailPresenter newPresenter() {
        return new BrandDetailPresenter(context);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // brand id.
        brandId = getIntent().getStringExtra("com.pelravex.app.action.type");
        headerView = new DetailRecylHeaderView(context);
        houseAdapter = new HouseListAdapter();
        houseAdapter.setForm("品牌主页");
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The header takes adapter position 0, so the house items start after it.
        houseAdapter.addHeaderView(headerView);
        recyclerview.setAdapter(houseAdapter);
        relBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        // Posting waits until the header has been laid out; measured earlier, getLocationOnScreen
        // would not give its real position.
        headerView.getHeaderView().post(new Runnable() {
            @Override
            public void run() {
                initialHeaderY = getHeaderTop();
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event posts its own runnable, and the header position is read 300 ms
                // after that event.
                recyclerView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fade the toolbar in as the header scrolls up past its initial position
                        float v = (float) getHeaderTop() / initialHeaderY;
                        // Example: initial Y 400 and current Y 300 give v = 0.75, so alpha is 0.5;
                        // at Y 200, v = 0.5 and alpha reaches 1.0.
                        toolbar.setAlpha(2 * (1.0f - v));
                        // The buttons switch to their selected look at the same point where the
                        // toolbar reaches full alpha.
                        if (v <= 0.5) {
                            relBack.setSelected(true);
                            relShare.setSelected(true);
                        } else {
                            relBack.setSelected(false);
                            relShare.setSelected(false);
                        }
                    }
                }, 300);


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late permission result from showing a dialog on a destroyed activity.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    @OnClick({R.id.lin_look})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lin_look) {
            ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
            reqHouseListBean.setFilter_type("brand");
            reqHouseListBean.setBrand_id(brandId);
            Bundle bundle = new Bundle();
            // SearchListActivity reads the brand filter and the source label under these keys.
            bundle.putSerializable("com.pelravex.app.house.list.type.key", reqHouseListBean);
            bundle.putString("com.pelravex.app.action.form", "品牌主页");
            SkipHelper.startActivityWithExtras(context, SearchListActivity.class, bundle);
        }
    }

    @Override
    public void showDetail(final BrandDetailBean bean) {
        // Bound views are null once the binding is cleared, so a response that arrives after
        // teardown is ignored.
        if (relMain == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Only "1" marks the brand as already liked; any other value leaves the like button as the
        // layout set it.
        if (!TextUtils.isEmpty(bean.getDz()) && TextUtils.equals(bean.getDz(), "1")) {
            lin_like.setSelected(true);
        }
        // When the header is laid out, the list scrolls back to the top, but only if it has items.
        headerView.setViewData(bean, brandId, new DetailRecylHeaderView.OnLayoutReadyListener() {
            @Override
            public void onReady() {
                if (houseAdapter.getData() != null && houseAdapter.getData().size() > 0) {
                    recyclerview.smoothScrollToPosition(0);
                }
            }
        });
        // The section title under the header is shown only when the recommended list is not empty.
        headerView.setHousetitel(bean.getRec_house().isEmpty() ? View.GONE : View.VISIBLE);
        houseAdapter.setNewData(bean.getRec_house());
        // Each showDetail call sets a new listener that replaces the old one and captures the
        // current bean.
        relPhone.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!TextUtils.isEmpty(bean.getTel_num())) {
                    // The permission helper is created on first use and kept for later taps.
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions((BrandDetailActivity) context);
                    }
                    permissionDisposable = rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull Permission permission) throws Exception {
                                    handlePermission(permission);
                                }

                                private void handlePermission(Permission permission) throws Exception {
                                    // If permission is denied, nothing is shown.
                                    if (permission.granted) {
                                        if (callDialog == null) {
                                            // Confirming the dialog sends type code 2 for this
                                            // brand.
                                            callDialog = DialogUtils.showWechatDialog(context, bean.getTel_num(), new DialogUtils.ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    ((BrandDetailPresenter) presenter).submitLike(2, brandId);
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
        lin_like.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The selected state is the local like flag. A tap sends code 1 to like or 3 to
                // unlike, then flips the header count by plus or minus one before any server
                // reply.
                if (!lin_like.isSelected()) {
                    ((BrandDetailPresenter) presenter).submitLike(1, brandId);

                    headerView.setLike(1);
                    lin_like.setSelected(true);
                    // The update string is the brand id followed by "+1", or by "-1" in the other
                    // branch.
                    HomeUpDataFragment.updateWebUrl(brandId + "+1");

                } else {
                    ((BrandDetailPresenter) presenter).submitLike(3, brandId);

                    headerView.setLike(-1);
                    lin_like.setSelected(false);
                    HomeUpDataFragment.updateWebUrl(brandId + "-1");

                }
                // Posted after either branch so other screens can react to the like change.
                EventBus.getDefault().post(new EventBean(15, "2"));
            }
        });
        // Only "1" shows the share button; otherwise it keeps its visibility from the layout.
        if (TextUtils.equals(bean.getIs_show_share(), "1")) {
            relShare.setVisibility(View.VISIBLE);
            relShare.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    ((BrandDetailPresenter) presenter).showShareDialog(relMain, bean.getShare_info(), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        // A finished share sends type code 0 for this brand.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ((BrandDetailPresenter) presenter).submitLike(0, brandId);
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
        }
    }

    @Override
    public void onLikeSuccess() {

    }


    @Override
    public void showError() {
        if (relMain == null) {
            return;
        }

        // The retry listener switches the view to LOADING and reloads; that load ends in
        // showDetail or showError again.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setStatusView(LoadingViewK.Status.ERROR, null, null, null, "点击重新加载", new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    loadingView.setStatusView(LoadingViewK.Status.LOADING, null, null, null, null, null);
                    ((BrandDetailPresenter) presenter).loadDetail();
                }
            });
        }

    }

    /**
     * Returns 0 when no header view exists. A ratio of 0 then gives toolbar alpha 2 and selected
     * buttons.
     */
    private int getHeaderTop() {
        if (headerView.getHeaderView() == null) {
            return 0;
        }
        int[] location = new int[2];
        headerView.getHeaderView().getLocationOnScreen(location);
        return location[1];
    }

    /**
     * A new map on each call, holding only the brand_id entry used by loadDetail.
     */
    @Override
    public LinkedHashMap<String, Object> getRequestParams() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("brand_id", brandId);
        return params;
    }
}
