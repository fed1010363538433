/*
 * Shows each tag string as the text of one adapter_tag_view item, after BaseAdapter's own convert
 * step for that item; items must be Strings.
 */
package com.pelravex.app.module.house_details.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.widget.BaseAdapter;

public class TagAdapter extends BaseAdapter {

    public TagAdapter() {
        super(R.layout.adapter_tag_view);
    }

    protected void bindTag(BaseViewHolder helper, String tag) {
        super.convert(helper, tag);
        helper.setText(R.id.tv_item_tag, tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (String) item);
    }
}
