/*
 * Keeps the location part of a house detail as JSON in one text column; a null value stays null
 * both ways.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseLocationBean;

/**
 * Stores HouseLocationBean as JSON text.
 */
public class HouseLocationConverter extends GsonConverter<HouseLocationBean> {

    public HouseLocationConverter() {
        super(HouseLocationBean.class);
    }
}
