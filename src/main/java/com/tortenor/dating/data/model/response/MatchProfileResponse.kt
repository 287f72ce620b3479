/*
 * Carries only an integer status and a message string as one value.
 */
package com.tortenor.dating.data.model.response

data class MatchProfileResponse(
    val status: Int,
    val message: String,
)
