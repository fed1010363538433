/*
 * Shows a three-poster home-page block: one large left poster, two stacked right posters and a
 * count line, all filled from a single HomePageBean.AreaAdBean. Both constructors inflate the
 * layout and cache the child views, so the view can be built from code or from XML. Callers pass
 * data through setViewData. It sets the count text, loads each poster image and then wires the
 * click handlers from the same bean, so calling it again replaces the earlier handlers.
 */
package com.pelravex.app.module.home_page.child_module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.home_page.HomePageBean;

public class HouseRecomView extends RelativeLayout {

    ImageView posterLeft;
    ImageView posterRightTop;
    ImageView posterRightBottom;
    private TextView totalText;

    public HouseRecomView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public HouseRecomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's children here, which the
        // findViewById calls below rely on; an id missing from the layout yields null.
        inflate(getContext(), R.layout.home_page_house_recom_view, this);
        posterLeft = findViewById(R.id.module2_im01);
        posterRightTop = findViewById(R.id.module2_im02);
        posterRightBottom = findViewById(R.id.module2_im03);
        totalText = findViewById(R.id.tv_house_total);
    }

    /**
     * Handlers read areaAd when tapped, so they act on whichever bean was bound last. Only the
     * left poster branches on action type; both right posters pass their action straight to
     * SkipHelper.openByAction.
     */
    protected void bindClickActions(final HomePageBean.AreaAdBean areaAd) {
        posterLeft.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // action type 3 opens a house list
                if (areaAd.getAction_l().getAction_type() == 3) {
                    // Builds a list request with the action string as list id, filter type "list"
                    // and is_show "1", then hands it to SearchListActivity under the house-list
                    // key.
                    Bundle bundle = new Bundle();
                    ReqHouseListBean bean = new ReqHouseListBean();
                    bean.setList_id(areaAd.getAction_l().getAction());
                    bean.setFilter_type("list");
                    bean.setIs_show("1");
                    bundle.putSerializable("com.pelravex.app.house.list.type.key", bean);
                    SkipHelper.startActivityWithExtras(getContext(), SearchListActivity.class, bundle);
                } else {
                    // Types 2 and 4 also report an analytics event carrying their type. Every type
                    // other than 3, these included, then opens through openByAction with an empty
                    // last argument.
                    if (areaAd.getAction_l().getAction_type() == 2 || areaAd.getAction_l().getAction_type() == 4) {
                        SkipHelper.trackUmEvent(areaAd.getAction_l().getAction_type(), "首页");
                    }
                    SkipHelper.openByAction(getContext(), areaAd.getAction_l().getAction_type(), areaAd.getAction_l().getAction(), "");
                }
            }
        });

        posterRightTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(getContext(), areaAd.getAction_rt().getAction_type(), areaAd.getAction_rt().getAction(), "");
            }
        });

        posterRightBottom.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(getContext(), areaAd.getAction_rb().getAction_type(), areaAd.getAction_rb().getAction(), "");
            }
        });
    }

    public void setViewData(Fragment fragment, HomePageBean.AreaAdBean areaAdBean) {
        // The count comes only from the left action, so totals on the right actions are not shown
        // by this view.
        totalText.setText("今日新增 " + areaAdBean.getAction_l().getHouse_total() + "套");
        // Each of the three poster URLs passes through formatImageUrl with the same arguments (3,
        // true) before it is loaded into its view.
        ImageLoad.newInstance.with(fragment)
                .setModel(CommonUtils.formatImageUrl(areaAdBean.getPoster_l(), 3, true))
                .defaultOptions()
                .into(posterLeft);

        ImageLoad.newInstance.with(fragment)
                .setModel(CommonUtils.formatImageUrl(areaAdBean.getPoster_rt(), 3, true))
                .defaultOptions()
                .into(posterRightTop);

        ImageLoad.newInstance.with(fragment)
                .setModel(CommonUtils.formatImageUrl(areaAdBean.getPoster_rb(), 3, true))
                .defaultOptions()
                .into(posterRightBottom);
        // Clicks are bound last, so if reading the bean throws above, no handlers are bound for
        // it.
        bindClickActions(areaAdBean);
    }
}
