/*
 * Immutable record that pairs a drawable with display strings, three independent boolean flags and
 * two prices, each price held both as a String and as an Int.
 */
package com.tortenor.dating.data.model.mt

import android.graphics.drawable.Drawable

/**
 * As a data class, equals and copy cover all fifteen fields, and the Drawable compares by
 * reference.
 */
data class MtDataModel(
    val drawable: Drawable,
    val mtType: String,
    val mt1: String,
    val mt2: String,
    val mt3: String,
    val price1: String,
    val price2: String,
    val save: String,
    val hasBundle1: Boolean,
    val hasBundle2: Boolean,
    val hasBundle3: Boolean,
    val price1Int: Int,
    val price2Int: Int,
    val title: String,
    val desc: String
)
