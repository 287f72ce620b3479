/*
 * Holds a refresh token paired with a JWT token, both non-null strings.
 */
package com.tortenor.dating.data.model.response

data class RefreshTokenResponse(
    val refreshToken: String,
    val jwtToken: String
)
