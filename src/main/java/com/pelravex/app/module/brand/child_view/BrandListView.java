/*
 * Callbacks the presenter uses to show a page of brands, end load-more, or report a failed load.
 */
package com.pelravex.app.module.brand.child_view;

import com.ralrono.apartment.home.library.model.res.BrandListBean;

import java.util.List;

/**
 * 品牌列表View
 */
public interface BrandListView {
    void showBrands(List<BrandListBean.BrandChildListBean> content);

    void showLoadMoreEnd();

    void showLoadMoreFail();
}
