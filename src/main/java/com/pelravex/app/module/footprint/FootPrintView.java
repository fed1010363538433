/*
 * Callback through which the presenter hands the screen its list, or reports it empty.
 */
package com.pelravex.app.module.footprint;

import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.List;

public interface FootPrintView {

    void showFootPrints(boolean has, List<HouseDetailBean> collection);
}
