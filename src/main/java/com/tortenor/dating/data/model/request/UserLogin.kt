/*
 * Immutable login request carrying the registration type, its value and a token.
 */
package com.tortenor.dating.data.model.request

data class UserLogin(
    val registrationType: String,
    val value: String,
    val firebaseToken: String
) {
}
