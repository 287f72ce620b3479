/*
 * Holds a category id, name, icon URL and offer count together.
 */
package com.tortenor.dating.data.model.response

data class CategoryX(
    val category_id: Int,
    val category_name: String,
    val icon_url: String,
    val num_offers: Int
)
