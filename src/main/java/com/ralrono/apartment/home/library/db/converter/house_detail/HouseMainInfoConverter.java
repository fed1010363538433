/*
 * Keeps the main information of a house detail as JSON in one text column; a null value stays null
 * both ways.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseMainInfoBean;

/**
 * Stores HouseMainInfoBean as JSON text.
 */
public class HouseMainInfoConverter extends GsonConverter<HouseMainInfoBean> {

    public HouseMainInfoConverter() {
        super(HouseMainInfoBean.class);
    }
}
