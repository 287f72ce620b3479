/*
 * Immutable record holding a drawable, a title and description, and two parallel options, each
 * with its own text, title, action label and price as String and Int.
 */
package com.tortenor.dating.data.model.mt

import android.graphics.drawable.Drawable

/**
 * No field has a default value, so every caller must pass all fourteen arguments.
 */
data class MtdataModelUi2(
    val drawable: Drawable,
    val mtType: String,
    val title: String,
    val desc: String,
    val mt1: String,
    val mt2: String,
    val price1: String,
    val price2: String,
    val price1Int: Int,
    val price2Int: Int,
    val mt1Title: String,
    val mt2Title: String,
    val mt1ActionText: String,
    val mt2ActionText: String,
)
