/*
 * Binds each cached house detail to a swipeable row that shows an image, title, subtitle, address,
 * compare count and price. Swiping from the right reveals a delete button that drops the house
 * from AppCache and from the adapter. Tapping the row closes an open swipe, or otherwise opens the
 * house by its id. The shared openedSwipeLayout links the rows, so releasing a drag closes the
 * previously recorded open row. Each row view stores its listener as a tag, so rebinding a
 * recycled view replaces that listener instead of adding another.
 */
package com.pelravex.app.module.footprint;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.utils.Logger;

/**
 * 我的浏览适配器
 */
public class FootPrintAdapter extends BaseAdapter {
    public FootPrintAdapter() {
        super(R.layout.adapter_collection_view);
    }

    /**
     * Items arrive as Object, and anything other than a HouseDetailBean fails the cast.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (HouseDetailBean) item);
    }
    /**
     * The row the user last released a drag on, shared by all rows of this adapter.
     */
    private SwipeLayout openedSwipeLayout;
    protected void bindItem(BaseViewHolder holder, HouseDetailBean bean) {
        super.convert(holder, bean);
        ImageView img = holder.getView(R.id.im_house_bg);
        // With no banner, an empty string is passed instead of the first banner entry.
        ImageLoader2.INSTANCE.loadImage(CommonUtils.formatImageUrl(bean.getBanner().isEmpty() ? "" : (String) bean.getBanner().get(0), 3, true), img);
        holder.setText(R.id.tv_title, bean.getMain_info().getTitle());
        holder.setText(R.id.tv_subtitle, bean.getMain_info().getSubtitle());
        holder.setText(R.id.tv_addre, bean.getLocation().getAddress());
        // Visibility is set in both branches because rows are recycled; a row hidden for an
        // earlier bean would otherwise stay hidden. For example, two compare entries show as 2.
        if (bean.getMain_info().getCompare_list().size() <= 0) {
            holder.getView(R.id.lin).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.lin).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num, String.valueOf(bean.getMain_info().getCompare_list().size()));

        }
        holder.setText(R.id.tv_money, bean.getMain_info().getPrice());

        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipeLayout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.linDra));
        // The listener of an earlier bind of this recycled row is taken off first.
        swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.swipeLayout));
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                Logger.logObject((Object) "start-open");
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                Logger.logObject((Object) "open");
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                Logger.logObject((Object) "start-close");
            }

            @Override
            public void onClose(SwipeLayout layout) {
                Logger.logObject((Object) "close");
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Logger.logObject((Object) "onUpdate");
            }
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                Logger.logObject((Object) "onHandRelease");
                // 收起之前展开的条目，只保留当前一个
                if (openedSwipeLayout != null && openedSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    openedSwipeLayout.close();
                }
                // Recorded so that the next release, on any row, can close this one.
                openedSwipeLayout = swipeLayout;
            }
        };
        swipeLayout.addSwipeListener(swipeListener);
        // The removal above reads this tag on the next bind. Without it, listeners would pile up
        // on a reused view.
        swipeLayout.setTag(R.id.swipeLayout, swipeListener);
        holder.getView(R.id.bt_delete).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                //删除数据
                AppCache.removeFootprint(bean);
                // The position is read at click time, so a row shifted by an earlier delete is
                // still removed at its current place.
                remove(holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.rel_main).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // A tap on an opened row only closes it.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                }else {
                    SkipHelper.openByType(mContext, 1, (Object) bean.getHouse_id());
                }

            }
        });
    }

}
