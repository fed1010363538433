/*
 * Fills the main information block of a house detail screen from one HouseMainInfoBean: name,
 * price, rental facts, tag chips, a status badge, an optional live-view link, a community link and
 * an optional rating section with stars. initData sets up the tag list and the popup opener and
 * must run before setViewData, which uses the tag adapter. Each setViewData call sets its click
 * listeners anew and rebuilds the star row. A rent mode of 1 shows the first label and any other
 * value the second, and several rows are hidden when their field is empty.
 */
package com.pelravex.app.module.house_details.child_module;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.module.house_details.FireflyBottomPopupView;
import com.pelravex.app.module.house_details.adapter.TagAdapter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.FlowLayoutManager;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.lxj.xpopup.XPopup;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseMainInfoBean;

public class DetailListView extends RootView {

    @BindView(R.id.recyc_tag)
    RecyclerView recyc_tag;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_money)
    TextView tvHouseMoney;
    @BindView(R.id.tv_rent_mode)
    TextView tvRentMode;
    @BindView(R.id.tv_building_area)
    TextView tvBuildingArea;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lin_total)
    LinearLayout lin_total;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.lin_community)
    LinearLayout lin_community;
    @BindView(R.id.im_tag)
    ImageView im_tag;
    @BindView(R.id.lin_live)
    LinearLayout lin_live;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.firefly)
    RelativeLayout firefly;
    @BindView(R.id.lin_friends)
    LinearLayout lin_friends;
    @BindView(R.id.lin_star)
    LinearLayout lin_star;

    /**
     * Created in initData; receives the bean's tag list.
     */
    private TagAdapter tagAdapter;

    public DetailListView(@NonNull Context context) {
        super(context);
    }

    public DetailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_chail_list_view;
    }

    @Override
    protected void initData() {
        recyc_tag.setLayoutManager(new FlowLayoutManager());
        tagAdapter = new TagAdapter();
        recyc_tag.setAdapter(tagAdapter);
        // The friends row always opens a FireflyBottomPopupView, whatever data is bound later.
        lin_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopup.get(getContext())
                        .asCustom(new FireflyBottomPopupView(getContext()))
                        .show();
            }
        });
    }

    public void setViewData(HouseMainInfoBean mainInfo) {

        // No safe URL hides the whole live row. With a URL, a safe value of "1" makes the row open
        // it with action type 1; any other value only hides the tv_look text and sets no listener
        // here.
        if (TextUtils.isEmpty(mainInfo.getSafe_url())) {
            lin_live.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mainInfo.getSafe()) && TextUtils.equals("1", mainInfo.getSafe())) {
                lin_live.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        SkipHelper.openByAction(getContext(),
                                1,
                                mainInfo.getSafe_url(), "");
                    }
                });
            } else {
                tv_look.setVisibility(View.GONE);
            }
        }

        // im_tag
        if (TextUtils.isEmpty(mainInfo.getUpon_status()) || TextUtils.equals(mainInfo.getUpon_status(), "0")) {
            im_tag.setVisibility(View.GONE);
        } else {

            // Status "1" and "2" pick their own badge images; any other non-empty value besides
            // "0" shows the badge with the image it already has.
            im_tag.setVisibility(View.VISIBLE);
            if (TextUtils.equals(mainInfo.getUpon_status(), "1")) {
                im_tag.setImageResource(R.mipmap.rent1);
            } else if (TextUtils.equals(mainInfo.getUpon_status(), "2")) {
                im_tag.setImageResource(R.mipmap.shelves1);
            }
        }

        tvHouseName.setText(mainInfo.getTitle());
        // An empty community name hides the row, but the text and listener below are still set.
        if (TextUtils.isEmpty(mainInfo.getCommunity_name())) {
            lin_community.setVisibility(View.GONE);
        }
        tv_community_name.setText(mainInfo.getCommunity_name());
        // The tap does nothing without community_id_v2; otherwise it opens SearchListActivity with
        // a request filtered by type "community_list" for that community.
        lin_community.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!TextUtils.isEmpty(mainInfo.getCommunity_id_v2())) {
                    ReqHouseListBean requestBean = new ReqHouseListBean();
                    requestBean.setCommunity_id(mainInfo.getCommunity_id_v2());
                    requestBean.setFilter_type("community_list");
                    Intent intent = new Intent(context, SearchListActivity.class);
                    intent.putExtra("com.pelravex.app.house.list.type.key", requestBean);
                    context.startActivity(intent);
                }
            }
        });
        if (!TextUtils.isEmpty(mainInfo.getPrice())) {
            // Same slash split as the list cards but at size 13; for "5000/month" the range is 4
            // to 10.
            if (mainInfo.getPrice().contains("/")) {
                tvHouseMoney.setText(CommonUtils.sizeSpan(context, mainInfo.getPrice(),
                        mainInfo.getPrice().lastIndexOf("/"), mainInfo.getPrice().length(), 13));
            } else {
                tvHouseMoney.setText(mainInfo.getPrice());
            }
        }

        // getNew_tag() is dereferenced directly, so the bean must supply a non-null list.
        if (mainInfo.getNew_tag().isEmpty()) {
            recyc_tag.setVisibility(View.GONE);
        } else {
            recyc_tag.setVisibility(View.VISIBLE);
            // 标签
            tagAdapter.setNewData(mainInfo.getNew_tag());
        }


        // 租赁方式
        tvRentMode.setText(mainInfo.getHouse_info().getRent_mode() == 1 ? "整租" : "合租");
        // 建筑面积
        tvBuildingArea.setText(mainInfo.getHouse_info().getBuilding_area());
        // 房源类型
        tvHouseType.setText(mainInfo.getHouse_info().getHouse_type());
        // 朝向楼层
        tvOrientation.setText(mainInfo.getHouse_info().getOrientation());
        // 总价
        if (TextUtils.isEmpty(mainInfo.getHouse_info().getTotal())) {
            // An empty total hides the whole total row rather than showing a blank value.
            lin_total.setVisibility(View.GONE);
        } else {
            tvTotal.setText(mainInfo.getHouse_info().getTotal());
        }

        // A null firefly leaves the rating views as they were; an is_fire_grade of "1" shows them,
        // and any other value hides them.
        if (mainInfo.getFirefly() != null) {
            if (TextUtils.equals(mainInfo.getFirefly().getIs_fire_grade(), "1")) {
                firefly.setVisibility(View.VISIBLE);
                lin_friends.setVisibility(View.VISIBLE);
                firefly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipHelper.openByAction(context,
                                mainInfo.getFirefly().getAction_type(),
                                mainInfo.getFirefly().getAction(), "房源详情页");
                    }
                });
                // Cleared first so repeated setViewData calls do not stack stars; the count is the
                // integer value of fire_grade, so "3" inflates three star views.
                lin_star.removeAllViews();
                for (int i = 0; i < Integer.valueOf(mainInfo.getFirefly().getFire_grade()); i++) {
                    // Inflated with a null parent, so the star layout's own layout params are
                    // dropped and lin_star applies its defaults.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_start_view, null);
                    lin_star.addView(view);
                }
            } else {
                firefly.setVisibility(View.GONE);
                lin_friends.setVisibility(View.GONE);
            }
        }
    }

}
