/*
 * Sends a user's FCM token to the server through an injected Api and only logs the outcome:
 * nothing is returned and a failed reply is not thrown.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.model.request.FirebaseTokenRequest
import com.tortenor.dating.data.remote.Api

import timber.log.Timber

class FirebaseTokenRepository(private val api: Api) {
    suspend fun updateFcmToken(uid: String, token: String) {
        val response = api.updateFirebaseToken(
            FirebaseTokenRequest(
                uid,
                token
            )
        )

        if (response.isSuccessful) {
            Timber.d("fcm: ${response.body()}")
        } else {
            // Retrofit's body() is null on a non-2xx reply, so this logs "fcm: null".
            Timber.e("fcm: ${response.body()}")
        }
    }
}
