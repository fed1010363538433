/*
 * Binds a content entry's poster to an image with the loader's transform step applied, and opens
 * the entry's action through SkipHelper on tap. The app's BaseAdapter does its own binding first.
 */
package com.pelravex.app.module.home_page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

//  房源活动推荐
public class ViewType02Adapter extends BaseAdapter<RecContentBean> {


    public ViewType02Adapter(){
        super(R.layout.layout_view_type02_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecContentBean item) {
        // Runs the base binding first; this class only adds the image and the click on top of it.
        super.convert(helper, item);
        ImageLoad.newInstance.with(mContext)
                .setModel(CommonUtils.formatImageUrl(item.getPoster(), 2,true))
                .transform()
                .into((ImageView) helper.getView(R.id.action_image));

        // Replaced on every bind, so the tap always targets the entry the holder now shows.
        helper.getView(R.id.action_image).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                SkipHelper.openByAction(mContext, item.getAction_type(), item.getAction(), "");
            }
        });
    }
}
