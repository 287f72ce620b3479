package com.tortenor.dating.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Each write goes through edit {} with its default asynchronous apply. saveFlag only ever stores
 * true and never clears a flag.
 */
class CustomSharedPreferences(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("SHARED_PREFERENCE", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = prefs

    fun saveFlag(key: String?) {
        prefs.edit { putBoolean(key, true) }
    }

    fun saveInt(value: Int, key: String?) {
        prefs.edit { putInt(key, value) }
    }

    fun saveString(key: String?, value: String) {
        prefs.edit { putString(key, value) }
    }
}
