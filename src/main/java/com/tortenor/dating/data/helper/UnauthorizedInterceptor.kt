/*
 * Sends each request, then acts on the status: 401 or 403 sends a logout broadcast and returns the
 * response unchanged, while 500 is retried after one-second waits.
 */
package com.tortenor.dating.data.helper

import android.content.Intent
import com.tortenor.dating.TortenorApplication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // Handle 401 and 403 errors
        if (response.code == 401 || response.code == 403) {
            // Send logout broadcast
            val intent = Intent()
            intent.action = "com.tortenor.dating.ACTION_LOGOUT"
            TortenorApplication.getAppContext().sendBroadcast(intent)
        } // Handle 500 errors with retry logic
        else if (response.code == 500) {
            val maxRetries = 2
            var retryCount = 0
            // At most three attempts in all, so if each returns 500, the third 500 response goes
            // back to the caller.
            while (response.code == 500 && retryCount < maxRetries) {
                // Wait before retrying
                Thread.sleep(1000)
                // Retry the request
                response.close()
                // The old response was closed first to free its connection, and the same request
                // object is sent again.
                response = chain.proceed(request)
                retryCount++
            }
        }
        return response
    }
}
