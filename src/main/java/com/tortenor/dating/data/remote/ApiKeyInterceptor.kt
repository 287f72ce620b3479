/*
 * Adds a fixed x-api-key header to every request on the client it is installed in, then passes the
 * rebuilt request down the chain.
 */
package com.tortenor.dating.data.remote

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiKeyInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
            .header("x-api-key", "YOUR_API_KEY")
            .method(originalRequest.method, originalRequest.body)
            .build()
        return chain.proceed(newRequest)
    }
}
