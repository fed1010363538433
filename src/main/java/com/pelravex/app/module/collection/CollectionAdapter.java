/*
 * Binds each saved house to a swipeable row showing its cover image, title, subtitle, address,
 * price and the size of its compare list. Dragging from the row's right edge reveals a delete
 * button, which removes the house from AppCache and from this adapter. The adapter keeps the last
 * released row in openedSwipeLayout so that releasing another row can close it. Tapping an open
 * row closes it instead of opening the house.
 */
package com.pelravex.app.module.collection;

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

public class CollectionAdapter extends BaseAdapter {

    /**
     * Shared by every row's listener; holds the row most recently released after a drag, or null
     * before any drag.
     */
    private SwipeLayout openedSwipeLayout;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a HouseDetailBean; any other type fails the cast.
        convertHouse(helper, (HouseDetailBean) item);
    }

    public CollectionAdapter() {
        super(R.layout.adapter_collection_view);
    }

    protected void convertHouse(final BaseViewHolder holder, final HouseDetailBean bean) {
        super.convert(holder, bean);

        // An empty banner list gives an empty URL, which is still passed through formatImageUrl
        // and the loader.
        String coverImgUrl = bean.getBanner().isEmpty() ? "" : (String) bean.getBanner().get(0);
        ImageLoader2.Companion.loadImage(CommonUtils.formatImageUrl(coverImgUrl, 3,true), (ImageView)holder.getView(R.id.im_house_bg));

        holder.setText(R.id.tv_title, bean.getMain_info().getTitle());
        holder.setText(R.id.tv_subtitle, bean.getMain_info().getSubtitle());
        holder.setText(R.id.tv_addre, bean.getLocation().getAddress());
        // An empty compare list hides the count block; with three entries, tv_num shows "3".
        if (bean.getMain_info().getCompare_list().size()==0) {
            holder.getView(R.id.lin).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.lin).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num, bean.getMain_info().getCompare_list().size()+"");
        }
        holder.setText(R.id.tv_money, bean.getMain_info().getPrice());
        final SwipeLayout swipeLayout=(SwipeLayout)holder.getView(R.id.swipeLayout);
        //set show mode.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        //add drag edge.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right,holder.getView(R.id.linDra));
        // The listener of an earlier bind of this recycled row is taken off first.
        swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.swipeLayout));
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                Logger.logObject("start-open");
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                Logger.logObject("open");
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                Logger.logObject("start-close");
            }

            @Override
            public void onClose(SwipeLayout layout) {
                Logger.logObject("close");
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Logger.logObject("onUpdate");
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
                Logger.logObject("onHandRelease");
                // Before this row is recorded, the previously released row is closed if it is
                // still open, so releasing a new row closes the earlier one.
                if (openedSwipeLayout != null &&
                        openedSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    openedSwipeLayout.close();
                }
                openedSwipeLayout = swipeLayout;
            }
        };
        // The listener is kept in the view's tag under the same id so that the next bind of this
        // row can remove it. Without that, each rebind would add one more listener.
        swipeLayout.addSwipeListener(swipeListener);
        swipeLayout.setTag(R.id.swipeLayout, swipeListener);
        holder.getView(R.id.bt_delete).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                AppCache.removeCollection(bean);
                // The cache entry goes first, then the row at its current layout position. That
                // position can differ from the one at bind time if rows above were deleted since.
                remove(holder.getLayoutPosition());
            }
        });
        holder.getView(R.id.rel_main).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // A tap on an open row only closes it; the house is opened only from a closed row.
                if(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open)
                {
                    swipeLayout.close();
                }
                else
                {
                    SkipHelper.openByType(mContext, 1, bean.getHouse_id());
                }

            }
        });
    }

}
