/*
 * Recycler adapter for a horizontal strip of RecTodayBean cards. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createHolder and bindHolder.
 * bindHolder fills the title, subtitle, price, up to three tags and the poster, then sets a click
 * that opens HouseDetailsActivity with the item's action. The adapter holds one list, which
 * setItems replaces as a whole before a full refresh.
 */
package com.pelravex.app.module.brand.child_view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.brand.RecTodayBean;

import java.util.ArrayList;
import java.util.List;

public class TodayBrandChilAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount is zero until setItems supplies data.
     */
    private List<RecTodayBean> items;
    private LayoutInflater inflater;
    private Context context;

    public TodayBrandChilAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @NonNull
    public TodayBrandViewHolder createHolder(@NonNull ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.adapter_brand_today_view, parent, false);
        return new TodayBrandViewHolder(itemView);
    }

    public void bindHolder(@NonNull TodayBrandViewHolder holder, int position) {
        // On an empty or null list the holder is left unchanged.
        if (getCount() > 0) {
            // The modulo wraps the position onto the list: position 5 with 3 items binds index 2.
            // Because getItemCount equals the list size, each position normally maps to itself.
            final RecTodayBean item = items.get(position % items.size());
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            // The price is cleared first because holders are recycled. Without this, a reused card
            // would keep the previous item's price whenever the new price is empty or has no
            // slash.
            holder.priceView.setText(null);
            if (!TextUtils.isEmpty(item.getPrice())) {
                if (item.getPrice().contains("/")) {
                    // sizeSpan covers the text from the last slash to the end at 11.0F. For
                    // "1200/mo", lastIndexOf gives 4 and length gives 7, so "/mo" is sized.
                    holder.priceView.setText(CommonUtils.sizeSpan(context, item.getPrice(), item.getPrice().lastIndexOf("/"), item.getPrice().length(), 11.0F));
                }
            }
            // Visibility of all three tag slots is set on every bind, again because holders are
            // recycled. The list size picks how many slots show, and any tag after the third is
            // dropped.
            if (item.getTag() != null && !item.getTag().isEmpty()) {
                if (item.getTag().size() == 1) {
                    holder.tag1View.setText(item.getTag().get(0));
                    holder.tag1View.setVisibility(View.VISIBLE);
                    holder.tag2View.setVisibility(View.GONE);
                    holder.tag3View.setVisibility(View.GONE);
                } else if (item.getTag().size() == 2) {
                    holder.tag1View.setText(item.getTag().get(0));
                    holder.tag1View.setVisibility(View.VISIBLE);
                    holder.tag2View.setText(item.getTag().get(1));
                    holder.tag2View.setVisibility(View.VISIBLE);
                    holder.tag3View.setVisibility(View.GONE);
                } else if (item.getTag().size() >= 3) {
                    holder.tag1View.setText(item.getTag().get(0));
                    holder.tag1View.setVisibility(View.VISIBLE);
                    holder.tag2View.setText(item.getTag().get(1));
                    holder.tag2View.setVisibility(View.VISIBLE);
                    holder.tag3View.setText(item.getTag().get(2));
                    holder.tag3View.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tag1View.setVisibility(View.GONE);
                holder.tag2View.setVisibility(View.GONE);
                holder.tag3View.setVisibility(View.GONE);
            }
            // A new listener is built on each bind and captures this item, so a recycled card
            // opens the item it currently shows.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The item's action is sent under the action.type key. The second extra is a
                    // fixed label naming this strip as the source.
                    bundle.putString("com.pelravex.app.action.type",item.getAction());
                    bundle.putString("com.pelravex.app.action.form","品牌馆-今日爆款");
                    SkipHelper.startActivityWithExtras(context, HouseDetailsActivity.class,bundle);
                }
            });
            ImageLoad.newInstance.with(context).setModel(CommonUtils.formatImageUrl(item.getPoster(), 2, true)).into(holder.posterView);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly. getCount below also returns 0 when items is null.
        return items.size();
    }


    public int getCount() {
        return items == null ? 0 : items.size();
    }


    public void setItems(List<RecTodayBean> items) {
        // Keeps the caller's list reference without copying it, so later changes to that list
        // appear on the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<RecTodayBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TodayBrandViewHolder.
        bindHolder((TodayBrandViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up each child view of a card once per inflated row, so bindHolder can reuse the
     * references without calling findViewById again.
     */
    class TodayBrandViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView posterView;
        private TextView priceView;
        private TextView tag1View;
        private TextView tag2View;
        private TextView tag3View;
        private LinearLayout mainLayout;

        public TodayBrandViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_today_name);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_today_subtitle);
            this.tag1View = (TextView) itemView.findViewById(R.id.tv_tag1);
            this.tag2View = (TextView) itemView.findViewById(R.id.tv_tag2);
            this.tag3View = (TextView) itemView.findViewById(R.id.tv_tag3);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_money);
            this.mainLayout = (LinearLayout) itemView.findViewById(R.id.rel_main);
            this.posterView = (ImageView) itemView.findViewById(R.id.im_brand);
        }
    }
}
