/*
 * Wraps a single refresh token string in an immutable value object.
 */
package com.tortenor.dating.data.model.request

data class RefreshTokenRequest(val refreshToken: String)
