package com.tortenor.dating.data.helper

import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.utils.SecurePrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor  : Interceptor {

    private val refreshLock = Any()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Read on every request, so a newly saved token applies without rebuilding the client.
        val token = SecurePrefs.getEncryptedPrefs(TortenorApplication.getAppContext())
            .getString("access_token", null)
        val requestBuilder = request.newBuilder()
            .header("Authorization", "Bearer $token")
        val originalResponse = chain.proceed(requestBuilder.build())
        // Both 401 and 403 count as a lost session; the response is still returned unchanged.
        if (originalResponse.code == 401 || originalResponse.code == 403) {
            synchronized (refreshLock) {
                // Under the lock, only the first failing response of a session triggers logout;
                // SecurePrefs.saveTokens clears the flag when a new session begins.
                if (TortenorApplication.initialized == false) {
                    // Update the flag to indicate that the synchronized block has been executed
                    TortenorApplication.initialized = true
                    val app = TortenorApplication.getAppContext() as TortenorApplication
                    val viewModel = app.logoutViewModel
                    if (viewModel.loggedOut.value == null) {
                        // postValue is used because intercept runs on an OkHttp worker thread, not
                        // the main thread.
                        viewModel.loggedOut.postValue(true)
                    }
                }
            }
        }
        return originalResponse
    }
}
