/*
 * Wraps a badge reply: a numeric status, a message and the Data payload.
 */
package com.tortenor.dating.data.model.badge

data class BadgesResponse(
    val status: Int,
    val message: String,
    val data: Data
)
