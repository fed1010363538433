/*
 * Callbacks from the list presenter to its screen: menu picks and container taps by tab position,
 * then a loaded brand page or a load failure.
 */
package com.pelravex.app.module.brand.list_brand;

import com.pelravex.app.utils.FilterOptions;
import com.ralrono.apartment.home.library.model.res.ListBrandBean;

import java.util.List;

public interface ListBrandView {
    public void onFilterPicked(int position, FilterOptions.FilterOption item);
    public void onTabDismiss(int position);
    public void showBrandList(List<ListBrandBean.ListBrandChildBean> listBrand);
    public void showLoadFail();
}
