/*
 * Keeps a list of subway entries in one JSON text column and rebuilds the list when the row is
 * read.
 */
package com.ralrono.apartment.home.library.db.converter.handshake;

import com.google.gson.reflect.TypeToken;
import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;
import java.util.List;

/**
 * Stores List<SubwayBean> as JSON text.
 */
public class SubwayConverter extends GsonConverter<List<SubwayBean>> {

    public SubwayConverter() {
        // The anonymous TypeToken keeps the element type, so Gson rebuilds SubwayBean objects
        // instead of generic maps.
        super(new TypeToken<List<SubwayBean>>() {}.getType());
    }
}
