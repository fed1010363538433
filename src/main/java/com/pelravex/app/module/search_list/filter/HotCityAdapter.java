/*
 * Shows each hot-search entry in a row and, on tap, acts on the search type passed to the
 * constructor. "home" opens a house list with only the keyword set, while "brand" and any other
 * type post an EventBean and finish the activity. "find_house" first geocodes the selected city's
 * name joined with the keyword through BaiduMapHelp. Only when that lookup calls back does it post
 * a KeyWordBean holding the returned poi, or show a toast and finish if nothing was found. The
 * event therefore arrives asynchronously, after the tap handler has already returned.
 */
package com.pelravex.app.module.search_list.filter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.map.GeoCodeListener;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.HotSearchBean;
import com.ralrono.apartment.home.library.model.res.KeyWordBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseQuickAdapter<HotSearchBean, BaseViewHolder> {
    /**
     * Compared with TextUtils.equals, so null or an unknown value falls through to the final
     * branch.
     */
    private String searchType;
    private Activity activity;


    public HotCityAdapter(Activity activity, String from) {
        super(R.layout.adapter_hot_city_view);
        this.activity = activity;
        this.searchType = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean item) {
        bindHotCity(helper, item);
    }

    /**
     * Sets the row text from the hot-search keyword and attaches the tap handler; hotSearch is
     * final so the nested callbacks can read it later.
     */
    protected void bindHotCity(BaseViewHolder helper, final HotSearchBean hotSearch) {
        helper.setText(R.id.hot_city_name_tv, hotSearch.getKeyword());
        helper.setOnClickListener(R.id.hot_city_name_tv, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (TextUtils.equals(searchType, "home")) {
                    ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
                    reqHouseListBean.setKeyword(hotSearch.getKeyword());
                    SkipHelper.openByType(mContext, 2, reqHouseListBean);
                } else if (TextUtils.equals(searchType, "find_house")) {
                    // Shows the selected city's name as a toast before the lookup starts.
                    ToastUtils.showShortNow(AppCache.getSelectedCity().getCity_name());
                    // The first argument is the city alone; the second is the city name with the
                    // keyword appended and no separator, so city "A" and keyword "B" give "AB".
                    BaiduMapHelp.newInstance.getGeoCoder(AppCache.getSelectedCity().getCity_name(),
                            (AppCache.getSelectedCity().getCity_name() + hotSearch.getKeyword()), new GeoCodeListener() {
                                @Override
                                public void onAddress(String poi) {
                                    // An empty or null poi ends the screen without posting, so no
                                    // subscriber learns of the tap.
                                    if (TextUtils.isEmpty(poi)) {
                                        ToastUtils.showShortNow("没有找到相关定位信息");
                                        activity.finish();
                                    } else {
                                        // Builds the same bean type the history adapter posts
                                        // under id 10, from the keyword, the returned poi and an
                                        // empty string.
                                        KeyWordBean keyWordBean = new KeyWordBean(hotSearch.getKeyword(), poi, "");
                                        EventBus.getDefault().post(new EventBean(10, keyWordBean));
                                        activity.finish();
                                    }
                                }
                            });
                } else if (TextUtils.equals(searchType, "brand")) {
                    EventBus.getDefault().post(new EventBean(12, hotSearch.getKeyword()));
                    activity.finish();
                } else {
                    // The default branch posts the HotSearchBean itself, not a KeyWordBean, so id
                    // 5 subscribers receive a different type here than from the history adapter.
                    EventBus.getDefault().post(new EventBean(5, hotSearch));
                    activity.finish();
                }

            }
        });
    }
}
