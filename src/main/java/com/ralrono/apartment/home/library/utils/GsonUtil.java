package com.ralrono.apartment.home.library.utils;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Enum singleton that shares one Gson instance for the whole app. Gson instances are thread-safe,
 * so concurrent callers can use it.
 */
public enum GsonUtil {
    newInstance();
    private Gson gson = new Gson();

    /**
     * Serializes the specified object into its equivalent Json representation.
     *
     * @param src the object for which Json representation is to be created
     * @return Json representation of {@code src}.
     */
    public String toJson(Object src) {
        // A null src yields the string "null".
        return gson.toJson(src);
    }

    /**
     * Serializes the specified object into its equivalent Json representation.
     * This method should be used when the specified object is a generic type. For
     * non-generic objects, use {@link #toJson(Object)} instead.
     *
     * @param src the object for which Json representation is to be created
     * @return Json representation of {@code src}
     */
    public String toJson(Object src, Type typeOfSrc) {
        // Pass the full generic type, such as a TypeToken's type, so element types are kept on
        // serialization.
        return gson.toJson(src, typeOfSrc);
    }

    /**
     * Writes the JSON representation of {@code src} to {@code writer}.
     */
    public void toJson(Object src, Appendable writer) {
        // Write failures surface from Gson as a JsonIOException, not as a checked exception.
        gson.toJson(src, writer);
    }

    /**
     * This method deserializes the specified Json into an object of the specified class. It is not
     * suitable to use if the specified class is a generic type since it will not have the generic
     * type information because of the Type Erasure feature of Java. For the cases when the object
     * is of generic type, invoke {@link #fromJson(String, Type)}. If you have the Json in a
     * {@link Reader} instead of a String, use {@link #fromJson(Reader, Class)} instead.
     *
     * @param json      the string from which the object is to be deserialized
     * @param classOfT  the class of T
     * @param <T>       the type of the desired object
     * @return an object of type T from the string
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        // A null or empty json returns null, so callers must handle a null result.
        return gson.fromJson(json, classOfT);
    }

    /**
     * This method deserializes the specified Json into an object of the specified type. This method
     * is useful if the specified object is a generic type. For non-generic objects, use
     * {@link #fromJson(String, Class)} instead.
     *
     * @param json     the string from which the object is to be deserialized
     * @param typeOfT  The specific genericized type of src
     * @param <T>      the type of the desired object
     * @return an object of type T from the string
     */
    public <T> T fromJson(String json, Type typeOfT) {
        // Use this for generic targets such as List<Foo>; with a raw class the elements lose their
        // type.
        return gson.fromJson(json, typeOfT);
    }

    /**
     * This method deserializes the Json read from {@code reader} into an object
     * of the specified class.
     *
     * @param reader    the reader whose Json value should be deserialized
     * @param classOfT  the class of T
     * @param <T>       The type of the deserialized object.
     * @return the Json value from {@code reader} deserialized as an object of type {@code T}
     */
    public <T> T fromJson(Reader reader, Class<T> classOfT) {
        // The reader is not closed here; the caller owns it.
        return gson.fromJson(reader, classOfT);
    }
}
