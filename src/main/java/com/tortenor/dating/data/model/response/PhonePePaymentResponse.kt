/*
 * Response model carrying a status and message, plus the base64 body, checksum, endpoint and
 * transaction id for a PhonePe payment call.
 */
package com.tortenor.dating.data.model.response

data class PhonePePaymentResponse(
    val status: Int,
    val message: String,
    val base64Body: String,
    val checksum: String,
    val apiEndPoint: String,
    val transactionId: String,
)
