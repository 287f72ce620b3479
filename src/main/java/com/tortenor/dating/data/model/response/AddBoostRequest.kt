/*
 * Pairs a uid with a type string as one immutable value.
 */
package com.tortenor.dating.data.model.response

data class AddBoostRequest(
    val uid: String,
    val type: String
)
