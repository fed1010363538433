/*
 * Shows a rotating image banner built from search banner beans, plus a close control that finishes
 * the activity handed to the constructor. initView inflates the layout and starts the banner with
 * a Glide loader. setBannerData then turns each bean's poster into an image URL and, on a tap,
 * opens that bean's action through SkipHelper.
 */
package com.pelravex.app.module.search_list.child_view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.GlideImageLoader;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.HouseSearchListBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的广告栏
 */

public class SearchBannerView extends RelativeLayout {

    private Banner banner;
    private RelativeLayout closeLayout;
    /**
     * Finished by the close control; only the constructor that takes an Activity sets it.
     */
    private Activity activity;

    public SearchBannerView(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
        initView();
    }

    public SearchBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating into this view makes the banner and close layout its children, so they are looked
     * up only after the inflate.
     */
    protected void initView() {
        inflate(getContext(), R.layout.layout_search_banner_view, this);
        banner = findViewById(R.id.banner);
        closeLayout = findViewById(R.id.rel_close);

        /*设置banner样式*/
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(1).start();

        closeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                activity.finish();
            }
        });
    }


    /**
     * Builds one URL per bean in list order, so the position the banner reports on a tap indexes
     * the same bean in beans. Each call replaces the image list and the click listener, and the
     * new listener keeps the lists from this call.
     */
    public void setBannerData(final List<HouseSearchListBean.SearchBannerBean> beans) {
        final ArrayList<String> images = new ArrayList<>();
        for (HouseSearchListBean.SearchBannerBean bean : beans) {
            images.add(CommonUtils.formatImageUrl(bean.getPoster(), 2, true));
        }
        banner.update(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With an empty bean list there are no images, and the tap is ignored.
                if (!images.isEmpty()) {
                    SkipHelper.openByAction(getContext(), beans.get(position).getAction_type(), beans.get(position).getAction(), "房源列表");
                }
            }
        });
    }
}
