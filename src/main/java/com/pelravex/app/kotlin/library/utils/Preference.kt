/*
 * Kotlin property delegate over one private SharedPreferences file. On a read, the runtime type of
 * default picks the typed getter; on a write, the runtime type of the assigned value picks the
 * putter. Both use key.
 */
package com.pelravex.app.kotlin.library.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralrono.apartment.home.library.BaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's preferences under [key]; reading gives [default] until a value
 * is stored. Supports Long, Int, Boolean, Float and String values.
 */
class Preference<T>(val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Looked up on the first read or write, not when the delegate is built.
     */
    private val prefs: SharedPreferences by lazy {
        BaseApplication.getInstance().getSharedPreferences("com.pelravex.app.data", Context.MODE_PRIVATE)
    }

    /**
     * A null default, or any type outside the five listed, throws IllegalArgumentException on
     * every read rather than at construction.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        @Suppress("UNCHECKED_CAST")
        val value: Any? = when (default) {
            is Long -> getLong(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            else -> throw IllegalArgumentException("Preference cannot hold $default")
        }
        value as T
    }

    /**
     * apply() writes in the background; an unsupported or null value throws before anything is
     * put.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> throw IllegalArgumentException("Preference cannot hold $value")
        }.apply()
    }
}
