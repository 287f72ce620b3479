/*
 * Holds nullable uid, image, name, age and status strings alongside a required swipe-response
 * Detailed object.
 */
package com.tortenor.dating.data.model

import com.tortenor.dating.data.model.response.swipe.Detailed

data class MasonryItem(
    val uid: String?,
    val imageUrl: String?,
    val name: String?,
    val age: Int?,
    val verification: String?,
    val boost: String?,
    val timestamps: String?,
    val detailed: Detailed
)
