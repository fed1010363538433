/*
 * Shows each saved search keyword in a row of the hot-city layout and, on tap, routes the keyword
 * by the search type given to the constructor. A "home" search opens a house list through
 * SkipHelper and carries the keyword's text, location and address. "find_house", "brand" and any
 * other type post an EventBean on the default EventBus and then finish the host activity, so a
 * subscriber elsewhere receives the choice.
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
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.KeyWordBean;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 历史搜索适配器
 */
public class HistotySearchAdapter extends BaseQuickAdapter<KeyWordBean, BaseViewHolder> {
    /**
     * Only "home", "find_house" and "brand" have their own branches; null or any other value takes
     * the last branch.
     */
    private String searchType;
    private Activity activity;

    public HistotySearchAdapter(Activity activity, String from) {
        super(R.layout.adapter_hot_city_view);
        this.activity = activity;
        this.searchType = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyWordBean item) {
        bindKeyword(helper, item);
    }

    /**
     * Sets the label and attaches the tap handler for one row; the final keyWord is captured so
     * the handler acts on this row's item.
     */
    protected void bindKeyword(BaseViewHolder helper, final KeyWordBean keyWord) {
        helper.setText(R.id.hot_city_name_tv, keyWord.getKeyword());
        helper.setOnClickListener(R.id.hot_city_name_tv, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // TextUtils.equals accepts null on either side, so a null searchType simply falls
                // through to the last branch.
                if (TextUtils.equals(searchType, "home")) {
                    ReqHouseListBean reqHouseListBean = new ReqHouseListBean();
                    reqHouseListBean.setKeyword(keyWord.getKeyword());
                    reqHouseListBean.setLocation(keyWord.getLocation());
                    reqHouseListBean.setAddress(keyWord.getAddress());
                    SkipHelper.openByType(mContext, 2, reqHouseListBean);
                } else if (TextUtils.equals(searchType, "find_house")) {
                    // Id 10 carries the whole KeyWordBean, while "brand" under id 12 sends only
                    // the keyword string.
                    EventBus.getDefault().post(new EventBean(10, keyWord));
                    activity.finish();
                } else if (TextUtils.equals(searchType, "brand")) {
                    EventBus.getDefault().post(new EventBean(12, keyWord.getKeyword()));
                    activity.finish();
                } else {
                    // Unlike "home", this branch and the two above also finish the activity after
                    // posting.
                    EventBus.getDefault().post(new EventBean(5, keyWord));
                    activity.finish();
                }

            }
        });
    }
}
