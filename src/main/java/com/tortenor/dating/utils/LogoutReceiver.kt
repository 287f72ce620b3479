/*
 * On the logout broadcast it blanks the stored access and refresh tokens, then restarts
 * MainActivity in a fresh task with a "logout" extra set to true.
 */
package com.tortenor.dating.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortenor.dating.ui.activity.MainActivity

class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.tortenor.dating.ACTION_LOGOUT") {
            // Clear the stored tokens
            val sharedPrefs = SecurePrefs.getEncryptedPrefs(context!!)
            sharedPrefs.edit().apply {
                putString("access_token", "")
                putString("refresh_token", "")
            }.apply()

            // Create a new intent to start the MainActivity
            val loginIntent = Intent(context, MainActivity::class.java)
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
            // drops the existing back stack.
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            loginIntent.putExtra("logout", true)
            context.startActivity(loginIntent)
        }
    }
}
