// Stand-in for ConvenientBanner 2.1 Holder (the app's copy in com.banner): the view holder of one banner
// page; it finds its views once (initView) and shows one item (updateUI).
package com.banner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
