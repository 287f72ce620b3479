/*
 * Holds a response's numeric status, message text and order id, with no logic of its own.
 */
package com.tortenor.dating.data.model.response

data class RazorPayOrderIdResponse(
    val status: Int,
    val message: String,
    val orderId: String,
)
