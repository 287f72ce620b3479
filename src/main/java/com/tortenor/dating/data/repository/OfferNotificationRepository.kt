/*
 * Wraps four remote calls about offers and their notification settings in suspend functions, so
 * each must run inside a coroutine. Every method sends one request through the shared api client,
 * checks the raw reply's status, and returns the parsed body; the methods keep no other state and
 * need no order of calls.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.AttemptVisitRequest
import com.tortenor.dating.data.model.request.NotificationStatusRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.NotificationStatusResponse
import com.tortenor.dating.data.model.response.OfferResponse
import com.tortenor.dating.data.remote.RetrofitClient

/**
 * Each call throws ApiException with the HTTP status message on a non-2xx reply and otherwise
 * returns the parsed body. A successful reply with no body throws NullPointerException instead.
 */
class OfferNotificationRepository {

    /**
     * The client is fetched once, when the repository is built, and every method below reuses it.
     */
    val api = RetrofitClient.getInstance().getApi()

    suspend fun setNotificationStatus(uid:String,offerNotification:Boolean,hiddenActions:Boolean,pracitices:Boolean):GenericResponse{
        val response = api.setNotificationStatus(NotificationStatusRequest(uid,hiddenActions,offerNotification,pracitices))
        // isSuccessful on the raw reply is true only for status codes 200 through 299, so a 404 or
        // 500 reaches the throw.
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun getNotificationStatus(uid: String):NotificationStatusResponse{
        // The id is wrapped in a Uid request object, not sent as a bare string.
        val response = api.getNotificationStatus(Uid(uid))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun setAttemptForOffer(offerUid:String,attemptUid: String,offerStatus:String):GenericResponse{
        // The request takes offerUid, attemptUid and offerStatus in the same order as this
        // method's parameters.
        val response = api.setAttemptVisit(AttemptVisitRequest(offerUid, attemptUid,offerStatus))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun getOffer(offerUid: String):OfferResponse{
        val response = api.getOffer(Uid(offerUid))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

}
