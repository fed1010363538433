/*
 * Drives the horizontal paging list of the home page's find-house section, showing one poster per
 * content entry. HomePageAdapter creates one per bind and replaces its whole list through
 * setItems, which also refreshes every row. When the action type is 1 and the action is an http
 * URL, a tap opens FindWebViewActivity with a shared-element transition from the tapped image. For
 * any other action type, the tap hands the action to SkipHelper.
 */
package com.pelravex.app.module.home_page.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelravex.app.R;
import com.pelravex.app.module.home_page.web.FindWebViewActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ruffian.library.widget.RImageView;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

import java.util.ArrayList;
import java.util.List;

//  发现房源
public class ViewType03Adapter extends RecyclerView.Adapter<ViewType03Adapter.FindImageViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Starts empty; setItems replaces the reference and may set it to null, which is why both
     * counts guard against null.
     */
    private List<RecContentBean> mItems;

    public ViewType03Adapter(Context context,Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        this.mInflater =  LayoutInflater.from(context);
        mItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewType03Adapter.FindImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent here, because RecyclerView attaches the row itself.
        View itemView = mInflater.inflate(R.layout.adapter_home_differ_view,parent,false);
        ViewType03Adapter.FindImageViewHolder holder = new ViewType03Adapter.FindImageViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewType03Adapter.FindImageViewHolder holder, int i) {
        // Guards the modulo below against division by zero; since getItemCount equals the list
        // size, i % size equals i.
        if (getDataSize() > 0) {
            final RecContentBean item = mItems.get(i % mItems.size());

            ImageLoad.newInstance.with(mContext)
                    .setModel(CommonUtils.formatImageUrl(item.getPoster(), 2,true))
                    .into(holder.imageView);
            holder.imageView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // Action type 1 with a non-http action does nothing; only type 1 with an http
                    // URL takes the transition path.
                    if(item.getAction_type() == 1){
                        if (CommonUtils.isHttpUrl(item.getAction()))  {
                            Intent intent = new Intent(mContext, FindWebViewActivity.class);
                            // The poster URL goes under "url" and the action string under the
                            // action-type key. "imge" names the shared element, which the target
                            // screen must match.
                            intent.putExtra("url", item.getPoster());
                            intent.putExtra("com.pelravex.app.action.type", item.getAction());
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,holder.imageView,"imge");
                            ActivityCompat.startActivity(mActivity,intent,compat.toBundle());
                        }
                    }else {
                        SkipHelper.openByAction(mContext, item.getAction_type(), item.getAction(), "");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after another notify.
     */
    public void setItems(List<RecContentBean> items) {
        this.mItems = items;
        notifyDataSetChanged();

    }

    public List<RecContentBean> getItems(){
        return mItems;
    }

    /**
     * Same count as getItemCount; onBindViewHolder uses it to skip binding when the list is empty
     * or null.
     */
    public int getDataSize(){
        return mItems == null ? 0 : mItems.size();
    }

    class FindImageViewHolder extends RecyclerView.ViewHolder {
        private RImageView imageView;
        public FindImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout's find_img view must be an RImageView, or this cast fails when rows are
            // created.
            imageView = (RImageView) itemView.findViewById(R.id.find_img);
        }
    }
}
