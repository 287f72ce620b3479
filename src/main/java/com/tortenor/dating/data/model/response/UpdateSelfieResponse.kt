/*
 * Carries the status, message and image1 string returned when a selfie is updated.
 */
package com.tortenor.dating.data.model.response

data class UpdateSelfieResponse(
    val status: Int,
    val message: String,
    val image1: String
)
