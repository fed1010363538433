// Stand-in for ConvenientBanner 2.1 CBViewHolderCreator (com.banner copy): gives the layout of a banner
// page and makes the Holder for an inflated page.
package com.banner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
