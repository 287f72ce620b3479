/*
 * Response model pairing a numeric id with display text for one selectable option.
 */
package com.tortenor.dating.data.model.response

data class Options(
    val id: Int,
    val text: String,
)
