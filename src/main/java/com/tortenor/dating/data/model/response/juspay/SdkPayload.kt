/*
 * Immutable value that carries a Payload together with requestId and service strings.
 */
package com.tortenor.dating.data.model.response.juspay

data class SdkPayload(
    val requestId: String,
    val service: String,
    val payload: Payload
)
