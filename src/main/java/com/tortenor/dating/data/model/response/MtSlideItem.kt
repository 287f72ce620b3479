/*
 * Pairs an Android Drawable with a title and a description text in one item.
 */
package com.tortenor.dating.data.model.response

import android.graphics.drawable.Drawable

data class MtSlideItem(
    val drawable: Drawable,
    val title: String,
    val description: String,
)
