/*
 * Immutable value holding an age, passion1 and a verified flag that defaults to null.
 */
package com.tortenor.dating.data.model.response.match

data class Metadata(
    val age: Int,
    val passion1: String,
    val verified: Boolean? = null
)
