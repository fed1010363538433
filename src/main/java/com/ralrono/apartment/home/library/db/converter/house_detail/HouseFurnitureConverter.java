/*
 * Keeps a house's furniture list as JSON in one text column and rebuilds the list when the row is
 * read.
 */
package com.ralrono.apartment.home.library.db.converter.house_detail;

import com.google.gson.reflect.TypeToken;
import com.ralrono.apartment.home.library.db.converter.GsonConverter;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;
import java.util.List;

/**
 * Stores List<HouseFurnitureBean> as JSON text.
 */
public class HouseFurnitureConverter extends GsonConverter<List<HouseFurnitureBean>> {

    public HouseFurnitureConverter() {
        // The anonymous TypeToken keeps the element type, so each JSON entry comes back as a
        // HouseFurnitureBean rather than a map.
        super(new TypeToken<List<HouseFurnitureBean>>() {}.getType());
    }
}
