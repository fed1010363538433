/*
 * Brand detail header that inflates its layout once and is then filled from a BrandDetailBean in
 * setViewData: name, slogan, house counts, like and visitor counts, a horizontal service list, and
 * the background and logo images. The two house-count areas open SearchListActivity with a brand
 * filter request. A long introduction is measured after layout, clamped to three lines and given
 * an expand or collapse toggle, and only after that measurement does the caller's ready listener
 * fire. The like count from the bean is kept in a field so that setLike can change the shown
 * number later.
 */
package com.pelravex.app.module.brand.brand_detail.child_view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.brand_detail.BrandDetailBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

/**
 * 品牌详情头部View
 */
public class DetailRecylHeaderView extends RelativeLayout {

    private ImageView backgroundImage;//shot【背景图】

    private TextView brandIntro;       //shot【品牌简介】

    private TextView brandName;        //shot【名称】

    private TextView brandSlogan;      //shot【标语】

    private TextView houseTotal;       //shot【房源数】

    private TextView houseTitle;       //shot【房源标题】

    private TextView houseOnline;      //shot【在线数】

    private ImageView brandLogo;        //shot【logo】

    private ImageView dropDownIcon;        //shot【下拉】

    /**
     * Shows "赞 " followed by the like count; both setViewData and setLike rewrite it.
     */
    private TextView likeText;

    /**
     * Shows "访客 " followed by the visitor count from the bean.
     */
    private TextView lookText;

    private TextView statusText;        //shot【展开】

    private RelativeLayout brandIntroLayout;     //shot【品牌简介容器】

    private RelativeLayout statusLayout;         //shot【展开容器】

    private RelativeLayout houseTotalLayout;     //shot【总数容器】

    private RelativeLayout houseOnlineLayout;      //shot【在线数容器】

    /**
     * Wraps the service list, and setViewData hides it when the bean has no services.
     */
    private LinearLayout serviceLayout;

    private RecyclerView serviceRecycler; //shot【服务列表】

    private TextView headerText;          //shot【头部文字】

    private BrandServiceAdapter serviceAdapter; //data【服务Adapter】

    /**
     * Starts from the bean's like value in setViewData, and setLike adds its delta, so repeated
     * calls accumulate.
     */
    private int likeCount;  //品牌喜欢数据。

    /**
     * Every constructor ends in initView, so the child views exist whichever constructor is used.
     */
    public DetailRecylHeaderView(Context context) {
        super(context);
        initView();
    }

    public DetailRecylHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailRecylHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating must come first, because setupServiceList and bindViews look up children that
        // exist only after the layout is attached to this view.
        inflate(getContext(), R.layout.brand_detail_header_view, this);
        setupServiceList();
        bindViews();
    }

    private void bindViews() {
        brandIntro = (TextView) findViewById(R.id.tv_brand_intro);
        backgroundImage = (ImageView) findViewById(R.id.im_background);
        brandLogo = (ImageView) findViewById(R.id.im_brand_logo);
        brandName = (TextView) findViewById(R.id.tv_brand_name);
        brandSlogan = (TextView) findViewById(R.id.tv_brand_slogen);
        houseTotal = (TextView) findViewById(R.id.tv_house_total);
        houseOnline = (TextView) findViewById(R.id.tv_house_online);
        houseTotalLayout = (RelativeLayout) findViewById(R.id.rel_house_total);
        houseOnlineLayout = (RelativeLayout) findViewById(R.id.rel_house_onlin);
        statusText = (TextView) findViewById(R.id.tv_status);
        dropDownIcon = (ImageView) findViewById(R.id.im_drop_down);
        statusLayout = (RelativeLayout) findViewById(R.id.rel_status);
        serviceLayout = (LinearLayout) findViewById(R.id.lin_service);
        houseTitle = (TextView) findViewById(R.id.tv_house_title);
        brandIntroLayout = (RelativeLayout) findViewById(R.id.rel_brand_intro);
        likeText = (TextView) findViewById(R.id.tv_like);
        lookText = (TextView) findViewById(R.id.tv_look);
        headerText = (TextView) findViewById(R.id.tvHeader);
    }


    /**
     * Sets up the service list as a horizontal row backed by a single BrandServiceAdapter, which
     * setViewData fills later.
     */
    private void setupServiceList() {
        serviceRecycler = (RecyclerView) findViewById(R.id.recyc_sevr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceRecycler.setLayoutManager(layoutManager);
        serviceRecycler.setHasFixedSize(true);
        serviceAdapter = new BrandServiceAdapter();
        serviceRecycler.setAdapter(serviceAdapter);
        serviceRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each service item gets 25dp of space on its right side, converted to pixels for
                // each item; nothing is set on the left.
                int leftOffest = DensityUtils.dp2px(getContext(), 25.0F);
                outRect.right = leftOffest;
            }
        });
    }

    /**
     * Fills every header field from bean. brandId is captured by the two count click handlers, and
     * readyListener is called once the introduction has been laid out.
     */
    public void setViewData(BrandDetailBean bean, String brandId, OnLayoutReadyListener readyListener) {
        brandName.setText(bean.getBrand_name());
        brandSlogan.setText(bean.getBrand_slogen());
        houseTotal.setText(String.valueOf(bean.getHouse_total()));
        houseOnline.setText(String.valueOf(bean.getHouse_online()));
        // Kept so that setLike can add to it later.
        likeCount = bean.getLike();
        likeText.setText("赞 " + bean.getLike());
        lookText.setText("访客 " + bean.getVisitor());

        // An empty service list hides the whole service section instead of showing an empty row.
        if (bean.getBrand_service().isEmpty()) {
            serviceLayout.setVisibility(GONE);
        } else {
            serviceLayout.setVisibility(VISIBLE);
            serviceAdapter.setNewData(bean.getBrand_service());
        }
        ImageLoad.newInstance.with(getContext()).setModel(CommonUtils.formatImageUrl(bean.getBackground(), 2, true)).into(backgroundImage);

        ImageLoad.newInstance.with(getContext()).setShowPlaceholder(false).setModel(CommonUtils.formatImageUrl(bean.getBrand_logo(), 3, true)).into(brandLogo);

        // Tapping the online count opens the search list filtered by this brand with brand type
        // "2".
        houseOnlineLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
                reqHouseListBean.setFilter_type("brand");
                reqHouseListBean.setBrand_id(brandId);
                reqHouseListBean.setBrand_type("2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.pelravex.app.house.list.type.key", reqHouseListBean);
                bundle.putString("com.pelravex.app.action.form", "品牌主页");
                SkipHelper.startActivityWithExtras(DetailRecylHeaderView.this.getContext(), SearchListActivity.class, bundle);
            }
        });

        // Same request as the online handler above, except the brand type is "1".
        houseTotalLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
                reqHouseListBean.setFilter_type("brand");
                reqHouseListBean.setBrand_id(brandId);
                reqHouseListBean.setBrand_type("1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.pelravex.app.house.list.type.key", reqHouseListBean);
                bundle.putString("com.pelravex.app.action.form", "品牌主页");
                SkipHelper.startActivityWithExtras(DetailRecylHeaderView.this.getContext(), SearchListActivity.class, bundle);
            }
        });

        //品牌简介Set数据。
        if (!TextUtils.isEmpty(bean.getBrand_intro())) {
            // The intro section is made visible before the text is set, so the TextView takes part
            // in the next layout pass and gets a line count.
            setRelBrandIntro(VISIBLE);
            brandIntro.setText(bean.getBrand_intro());
            //测量Line
            brandIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the clamp and the ready callback
                    // happen only once and not on every later layout.
                    brandIntro.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example: an intro that lays out to 5 lines is clamped to 3 with an ellipsis
                    // at the end, and the toggle appears. At 3 lines or fewer, the toggle keeps
                    // the visibility the layout gave it.
                    if (brandIntro.getLineCount() > 3) {
                        //展开收起文字逻辑事件
                        brandIntro.setMaxLines(3);
                        brandIntro.setEllipsize(TextUtils.TruncateAt.END);
                        statusLayout.setVisibility(VISIBLE);
                        statusLayout.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // A line count of exactly 3 means the text is clamped, so the
                                // click expands it to up to 100 lines and turns the arrow from 0
                                // to 180 degrees. Otherwise the click collapses it back to 3 lines
                                // and turns the arrow back.
                                if (brandIntro.getLineCount() == 3) {
                                    brandIntro.setMaxLines(100);
                                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotate.setDuration(500);
                                    // Fill-after keeps the arrow at its end angle once the 500ms
                                    // animation finishes.
                                    rotate.setFillAfter(true);
                                    dropDownIcon.startAnimation(rotate);
                                    statusText.setText("收起");
                                } else {
                                    brandIntro.setMaxLines(3);
                                    brandIntro.setEllipsize(TextUtils.TruncateAt.END);
                                    RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotate.setDuration(500);
                                    rotate.setFillAfter(true);
                                    dropDownIcon.startAnimation(rotate);
                                    statusText.setText("展开");
                                }
                            }
                        });
                    }
                    //数据绑定完毕回调一次
                    readyListener.onReady();
                }
            });
        } else {
            setRelBrandIntro(GONE);
        }
    }

    /**
     * Passes a View visibility constant straight to the service section, overriding the choice
     * setViewData made.
     */
    public void setlinServiceShow(int value) {
        serviceLayout.setVisibility(value);
    }

    public void setHousetitel(int visibility) {
        houseTitle.setVisibility(visibility);
    }

    public void setRelBrandIntro(int visibility) {
        brandIntroLayout.setVisibility(visibility);
    }

    /**
     * Adds isCheck to the stored count and shows the sum. For example, with 10 likes, setLike(1)
     * shows "赞 11", and setLike(-1) afterwards shows "赞 10" again.
     */
    public void setLike(int isCheck) {
        likeText.setText("赞 " + (likeCount + isCheck));
        likeCount += isCheck;
    }

    /**
     * Returns the header text view, not the whole header layout.
     */
    public View getHeaderView() {
        return headerText;
    }

    public interface OnLayoutReadyListener {
        void onReady();
    }


}
