/*
 * Immutable pair of an integer updatedAt and an affix string, held inside Meta.
 */
package com.tortenor.dating.data.model.response.match

data class Cursor(
    val updatedAt: Int,
    val affix: String
)
