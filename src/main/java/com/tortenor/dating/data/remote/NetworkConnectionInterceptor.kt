/*
 * Fails a request early with NoConnectivityException when the device reports no connected active
 * network; otherwise the request continues unchanged.
 */
package com.tortenor.dating.data.remote

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class NetworkConnectionInterceptor(context: Context) : Interceptor {
    /**
     * Holds the application context, so the interceptor does not keep an activity alive.
     */
    private val appContext = context.applicationContext



    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val mConnectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        if (mNetworkInfo == null || !mNetworkInfo.isConnected) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }


}
