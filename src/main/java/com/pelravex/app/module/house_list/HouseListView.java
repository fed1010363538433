package com.pelravex.app.module.house_list;

/**
 * HouseListFragment's view. The fragment takes no callbacks from its presenter.
 */
public interface HouseListView {

}
