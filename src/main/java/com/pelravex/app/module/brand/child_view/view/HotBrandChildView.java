/*
 * Builds a brand section with three parts: an auto-rotating image banner, a horizontal list of hot
 * brand logos and a tappable house total row. initData configures the banner and the list and
 * creates hotAdapter. setViewData must therefore run after initData, and it shows or hides each
 * part according to what the BrandBean carries. The host pauses and resumes banner rotation
 * through stopAutoPlay and startAutoPlay.
 */
package com.pelravex.app.module.brand.child_view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.module.brand.child_view.adapter.HotAdapter;
import com.pelravex.app.module.brand.list_brand.ListBrandActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.GlideImageLoader;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.brand.BannersBean;
import com.ralrono.apartment.home.library.model.res.brand.BrandBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HotBrandChildView extends RootView {
    @BindView(value = R.id.banner)
    Banner banner;
    @BindView(value = R.id.recyc_hot)
    RecyclerView recycHot;
    @BindView(value = R.id.lin_house_total)
    LinearLayout lin_house_total;
    @BindView(value = R.id.tv_house_total)
    TextView tv_house_total;

    private HotAdapter hotAdapter;

    public HotBrandChildView(@NonNull Context context) {
        super(context);
    }

    public HotBrandChildView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brand_child_hot_view;
    }


    @Override
    protected void initData() {
        // The banner starts with style 0 and a 3000 ms delay between slides. It has no images
        // until setBanners calls update.
        banner.setImageLoader(new GlideImageLoader())
                //设置banner样式
                .setBannerStyle(0)
                //设置轮播时间
                .setDelayTime(3000)
                .start();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycHot.setLayoutManager(linearLayoutManager);
        hotAdapter = new HotAdapter();
        recycHot.setAdapter(hotAdapter);
        // Every item gets 15dp on its right and only the first item also gets 15dp on its left.
        // Three logos therefore have 15dp before the first, between each pair and after the last.
        recycHot.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Uses the layout position, so the first-item check follows what is laid out
                // rather than the adapter's data index.
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 0) {
                    outRect.left = DensityUtils.dp2px(context, 15.0F);
                }
                outRect.right = DensityUtils.dp2px(context, 15.0F);
            }
        });

    }

    public void setViewData(final BrandBean bean) {
        // Each part is hidden when its data is null or empty, so a partial bean shows only the
        // parts it carries.
        if (bean.getBanners() != null && !bean.getBanners().isEmpty()) {
            setBanners(bean.getBanners());
            banner.setVisibility(VISIBLE);
        } else {
            banner.setVisibility(GONE);
        }
        if (bean.getBrand_logos() != null && !bean.getBrand_logos().isEmpty()) {
            recycHot.setVisibility(VISIBLE);
            // setNewData replaces the adapter's list with the bean's brand logos.
            hotAdapter.setNewData(bean.getBrand_logos());
        } else {
            recycHot.setVisibility(GONE);
        }

        // The click listener is attached only when a total exists. When the total is empty the row
        // is gone and cannot be tapped.
        if (TextUtils.isEmpty(bean.getTotal())) {
            lin_house_total.setVisibility(GONE);
        } else {
            lin_house_total.setVisibility(VISIBLE);
            tv_house_total.setText(bean.getTotal());
            lin_house_total.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    SkipHelper.startActivity(getContext(), ListBrandActivity.class);
                }
            });
        }

    }

    /**
     * Posters are converted to URLs in list order, so banner position i matches banners.get(i) in
     * the click handler.
     */
    private void setBanners(final List<BannersBean> banners) {
        List<String> images = new ArrayList<>();
        for (BannersBean bean : banners) {
            images.add(CommonUtils.formatImageUrl(bean.getPoster(), 2, true));
        }
        banner.update(images);

        // Each call installs a fresh listener bound to the list just passed, so clicks always
        // follow the latest banners.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                SkipHelper.openByAction(context, banners.get(position).getAction_type(), banners.get(position).getAction(), "");
            }
        });
    }

    /**
     * Both methods forward to the banner's own auto-play, letting the host pause and resume
     * rotation.
     */
    public void stopAutoPlay() {
        banner.stopAutoPlay();
    }

    public void startAutoPlay() {
        banner.startAutoPlay();
    }
}
