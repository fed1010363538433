/*
 * Keeps a list of districts in one JSON text column and rebuilds the list when the row is read.
 */
package com.ralrono.apartment.home.library.db.converter.handshake;

import com.google.gson.reflect.TypeToken;
import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean;
import java.util.List;

/**
 * Stores List<DistrictBean> as JSON text.
 */
public class DistrictConverter extends GsonConverter<List<DistrictBean>> {

    public DistrictConverter() {
        // The anonymous TypeToken keeps the element type, so Gson rebuilds DistrictBean objects
        // instead of generic maps.
        super(new TypeToken<List<DistrictBean>>() {}.getType());
    }
}
