/*
 * Pairs a status and message with an integer total and an Individual value.
 */
package com.tortenor.dating.data.model.response

data class ProfileCompletenessResponse(
    val status: Int,
    val message: String,
    val complete:  Int,
    val individual: Individual
)
