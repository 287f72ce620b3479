/*
 * Pairs a mobile string with a status code from a WhatsApp number check.
 */
package com.tortenor.dating.data.model.response

data class WhatsAppNumberExistCheckResponse(
    val mobile: String,
    val status: Int,
)
