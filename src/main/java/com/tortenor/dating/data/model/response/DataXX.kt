/*
 * An id and name pair, with an emoji that defaults to null.
 */
package com.tortenor.dating.data.model.response

data class DataXX(
    val id: Int,
    val name: String,
    val emoji: String? = null
)
