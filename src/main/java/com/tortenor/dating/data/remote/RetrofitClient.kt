/*
 * Builds, once per process, the Retrofit instances for the main API and the AI endpoint, each on
 * its own OkHttp client with 90-second connect, read and write timeouts. Main API calls pass
 * through logging, auth, connectivity and API-key interceptors; AI calls get only logging and the
 * connectivity check. Each part is created lazily on first use.
 */
package com.tortenor.dating.data.remote

import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.helper.AuthInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient {

    companion object {
        private val sharedInstance by lazy {
            RetrofitClient()
        }

        fun getInstance() = sharedInstance
    }

    private val authInterceptor = AuthInterceptor()
    private val networkInterceptor = NetworkConnectionInterceptor(TortenorApplication.getAppContext())
    private val apiKeyInterceptor = ApiKeyInterceptor()

    /**
     * Application interceptors run in the order added, so the connectivity check runs after auth
     * and before the API key is set.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val httpBuilder = OkHttpClient.Builder()
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(networkInterceptor)
            .addInterceptor(apiKeyInterceptor)
        httpBuilder.build()
    }
    private val aiOkHttpClient: OkHttpClient by lazy {
        val httpBuilder = OkHttpClient.Builder()
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(networkInterceptor)
        httpBuilder.build()
    }

    /**
     * Declared after the clients but lazy, so it exists by the time either client's lazy block
     * first reads it; level NONE makes it log nothing.
     */
    private val loggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }


    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ServerUrls.api)
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    Gson()
                )
            )
            .build()
    }
    val aiRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ServerUrls.ai)
            .client(aiOkHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    Gson()
                )
            )
            .build()
    }




    /**
     * Creates a new Api proxy on each call; the Retrofit behind it is shared.
     */
    fun getApi(): com.tortenor.dating.data.remote.Api = retrofit.create(com.tortenor.dating.data.remote.Api::class.java)
}
