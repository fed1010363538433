/*
 * Callbacks through which a presenter hands the screen brand data, an empty result or a load
 * failure.
 */
package com.pelravex.app.module.brand;

import com.ralrono.apartment.home.library.model.res.brand.BrandBean;

public interface BrandView {
    void showBrand(BrandBean brandBean);

    void showNoData();

    void showError();
}
