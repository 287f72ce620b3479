package com.tortenor.dating.testing

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/** The device's part in the sign-in screens that Robolectric leaves out. */
object SignInDevice {

    /**
     * The FCM token a device's Play services would have handed out, kept in Firebase Messaging's
     * token store as it keeps the token it was given, so FirebaseMessaging.getToken() answers it.
     * The store is process-wide: the library's own test hook drops one an earlier test's app made.
     */
    fun giveFcmToken(token: String) {
        val app = FirebaseApp.getInstance()
        val context = app.applicationContext
        val messaging = FirebaseMessaging::class.java
        messaging.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val store = messaging.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, context)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val save = store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
        save.isAccessible = true
        save.invoke(store, "", app.options.gcmSenderId, token, version) // the default app's subtype is ""
    }
}
