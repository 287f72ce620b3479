/*
 * Pairs a user uid with a token string; both are required and non-null.
 */
package com.tortenor.dating.data.model.request

data class FirebaseTokenRequest(
    val uid: String,
    val token: String
)
