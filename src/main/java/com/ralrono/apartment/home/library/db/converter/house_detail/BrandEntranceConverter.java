/*
 * Keeps a brand entrance bean as JSON in one text column; a null bean is stored as null and read
 * back as null.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.BrandEntranceBean;

/**
 * Stores BrandEntranceBean as JSON text.
 */
public class BrandEntranceConverter extends GsonConverter<BrandEntranceBean> {

    public BrandEntranceConverter() {
        super(BrandEntranceBean.class);
    }
}
