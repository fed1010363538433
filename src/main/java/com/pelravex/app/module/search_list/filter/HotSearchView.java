/*
 * Callback through which the hot-search presenter delivers the loaded list to its screen.
 */
package com.pelravex.app.module.search_list.filter;

import com.ralrono.apartment.home.library.model.res.HotSearchBean;

import java.util.List;

/**
 * <p>
 * 搜索主页视图
 */

public interface HotSearchView {
    void onHotSearchLoaded(List<HotSearchBean> data);
}
