/*
 * Keeps the introduction part of a house detail as JSON in one text column; a null value stays
 * null when written and when read.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseIntroductionBean;

/**
 * Stores HouseIntroductionBean as JSON text.
 */
public class HouseIntroductionConverter extends GsonConverter<HouseIntroductionBean> {

    public HouseIntroductionConverter() {
        super(HouseIntroductionBean.class);
    }
}
