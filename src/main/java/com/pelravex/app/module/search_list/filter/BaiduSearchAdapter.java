/*
 * Lists Baidu POI search results as name and address rows. The first occurrence of the current
 * keyword in each name is drawn in orange through an HTML font tag.
 */
package com.pelravex.app.module.search_list.filter;

import android.text.Html;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.widget.BaseAdapter;

public class BaiduSearchAdapter extends BaseAdapter<PoiInfo> {

    private String keyword;

    public BaiduSearchAdapter() {
        super(R.layout.adapter_baidu_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        super.convert(helper, item);
        // For example, name "Central Park" with keyword "Park" gives start 8 and end 4; end is the
        // keyword length, not an end index. The parts are then "Central ", "Park" and "", and only
        // the first match is coloured.
        if (item.name != null && item.name.contains(keyword)) {
            int start = item.name.indexOf(keyword);
            int end = keyword.length();
            String strPre = item.name.substring(0, start);
            String strNext = item.name.substring(start, start + end);
            String strLast = item.name.substring(start + end, item.name.length());
            String result = strPre + "<font color=#FF951E>" + strNext + "</font>" + strLast;
            helper.setText(R.id.tv_key, Html.fromHtml(result));
        } else {
            // Names that do not contain the keyword are set as plain text.
            helper.setText(R.id.tv_key, item.name);
        }
        helper.setText(R.id.tv_addre, item.address);
    }

    /**
     * Has to be set before rows are bound; FilterActivity sets it from the input just before each
     * new result list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
