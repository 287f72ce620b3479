package com.tortenor.dating.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class RedirectUtil(private val context: Context) {
    fun openUrlInChrome(baseUrl: String, token: String) {
        // The token is appended directly, so baseUrl must end with any separator it needs.
        val url = "$baseUrl$token"
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Force the URL to open in Chrome
        intent.setPackage("com.android.chrome")

        // Check if Chrome is installed
        val packageManager = context.packageManager
        val chromeAvailable = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

        try {
            // The missing-Chrome case is thrown so that both paths reach the same fallback.
            if (chromeAvailable) {
                context.startActivity(intent)
            } else {
                // Chrome is not installed
                throw ActivityNotFoundException("Chrome is not installed")
            }
        } catch (e: ActivityNotFoundException) {
            // Fall back to any browser that can open the URL
            val samsungIntent = Intent(Intent.ACTION_VIEW, uri)
            // No package is set here; this throws if no app can handle the URL.
            context.startActivity(samsungIntent)
        }
    }
}
