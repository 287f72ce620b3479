/*
 * Gives Room two-way conversions between lists and single text columns: String and Double lists
 * travel as Gson JSON, while Int lists become comma-joined text and may be null.
 */
package com.tortenor.dating.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.StringReader

class TypeConverter {

    @androidx.room.TypeConverter
    fun fromList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @androidx.room.TypeConverter
    fun fromString(value: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(StringReader(value), type)
    }

    @androidx.room.TypeConverter
    fun fromIntList(list: List<Int>?): String? {
        // [1, 2, 3] becomes "1,2,3", and an empty list becomes an empty string.
        return list?.joinToString(separator = ",")
    }

    @androidx.room.TypeConverter
    fun toIntList(value: String?): List<Int>? {
        // Pieces that do not parse are dropped, so "1,,x,3" gives [1, 3] and an empty string gives
        // an empty list, not null.
        return value?.split(",")?.mapNotNull { it.toIntOrNull() }
    }

    @androidx.room.TypeConverter
    fun fromListDoubleToString(list: List<Double>): String {
        return Gson().toJson(list)
    }

    @androidx.room.TypeConverter
    fun fromStringToListDouble(value: String): List<Double> {
        val type = object : TypeToken<List<Double>>() {}.type
        return Gson().fromJson(StringReader(value), type)
    }
}
