/*
 * Describes one store by id, name, offer count and two logo URLs.
 */
package com.tortenor.dating.data.model.response

data class Store(
    val logo_rectangle_url: String,
    val logo_square_url: String,
    val num_offers: Int,
    val store_id: Int,
    val store_name: String
)
