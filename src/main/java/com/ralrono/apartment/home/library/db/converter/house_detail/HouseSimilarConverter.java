/*
 * Keeps the similar-houses part of a house detail as JSON in one text column; a null value stays
 * null both ways.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseSimilarBean;

/**
 * Stores HouseSimilarBean as JSON text.
 */
public class HouseSimilarConverter extends GsonConverter<HouseSimilarBean> {

    public HouseSimilarConverter() {
        super(HouseSimilarBean.class);
    }
}
