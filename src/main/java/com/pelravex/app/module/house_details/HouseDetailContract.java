/*
 * Supplies the detail request's parameters, then receives either the loaded house detail or a
 * load-error signal.
 */
package com.pelravex.app.module.house_details;

import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.LinkedHashMap;

public interface HouseDetailContract {

    void showHouseDetail(HouseDetailBean detail);

    void showLoadError();

    LinkedHashMap<String, Object> getRequestParams();
}
