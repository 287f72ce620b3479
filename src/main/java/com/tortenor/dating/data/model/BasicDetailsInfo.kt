/*
 * Integer icon with title and detail strings; isEmpty defaults to false.
 */
package com.tortenor.dating.data.model

data class BasicDetailsInfo(
    val icon: Int,
    val title: String,
    val detail: String,
    val isEmpty: Boolean = false
)
