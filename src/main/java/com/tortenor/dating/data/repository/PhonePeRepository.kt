package com.tortenor.dating.data.repository

import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

/**
 * Exposes the Api obtained from RetrofitClient.getInstance(); this class holds nothing else.
 */
class PhonePeRepository {
    val api: Api =
        RetrofitClient.getInstance().getApi()
}
