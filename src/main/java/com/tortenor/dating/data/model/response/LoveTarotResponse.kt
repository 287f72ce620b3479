/*
 * Immutable response that carries an Int status and a jwtToken string.
 */
package com.tortenor.dating.data.model.response

data class LoveTarotResponse(
    val status: Int,
    val jwtToken: String
)
