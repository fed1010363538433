package com.pelravex.app.module.brand.brand_detail;

import com.ralrono.apartment.home.library.model.res.brand_detail.BrandDetailBean;

import java.util.LinkedHashMap;

/**
 * Contract between the brand page and its presenter. getRequestParams supplies the request parameters.
 */
public interface BrandDetailView {
    void showDetail(BrandDetailBean detail);

    void showError();

    LinkedHashMap<String, Object> getRequestParams();

    /**
     * Called after a like-type action is accepted by the server.
     */
    void onLikeSuccess();
}
