/*
 * Keeps a list of strings in one JSON text column and reads it back as the same list type.
 */
package com.ralrono.apartment.home.library.db.converter;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Stores List<String> as JSON text.
 */
public class StringListConverter extends GsonConverter<List<String>> {

    public StringListConverter() {
        super(new TypeToken<List<String>>() {}.getType());
    }
}
