/*
 * Bundles an activity string, a completeness number, two sent counts and two boolean flags with a
 * status.
 */
package com.tortenor.dating.data.model.response

data class MyActivityResponse(
    val status: Int,
    val activity: String,
    val profileCompleteness: Int,
    val rightSwipeSent: Int,
    val superlikeSent: Int,
    val purchased: Boolean,
    val chatInitiated: Boolean
)
