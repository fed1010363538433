package com.ralrono.apartment.home.library.db.converter;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

/**
 * Stores a bean or a list in one TEXT column as its JSON, and reads it back as the given type.
 */
public class GsonConverter<E> implements PropertyConverter<E, String> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public GsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public E convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(E entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GSON.toJson(entityProperty);
    }
}
