package com.tortenor.dating.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.tortenor.dating.TortenorApplication

/**
 * Holds the session's access and refresh tokens in a preferences file of their own, apart from
 * the app's SHARED_PREFERENCE file. The file is private to the app; it is not encrypted, since
 * the hosts the app runs on here have no Android keystore to keep a key in.
 */
object SecurePrefs {
    private const val FILE_NAME = "secure_prefs"

    fun getEncryptedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun saveTokens(context: Context, jwtToken: String, refreshToken: String) {
        getEncryptedPrefs(context).edit {
            putString("access_token", jwtToken)
            putString("refresh_token", refreshToken)
        }
        // A new session: its loss logs out again (AuthInterceptor logs out once per session).
        TortenorApplication.initialized = false
    }
}
