/*
 * Keeps a share bean as JSON in one text column; a null bean stays null both ways.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.ShareBean;

/**
 * Stores ShareBean as JSON text.
 */
public class ShareConverter extends GsonConverter<ShareBean> {

    public ShareConverter() {
        super(ShareBean.class);
    }
}
