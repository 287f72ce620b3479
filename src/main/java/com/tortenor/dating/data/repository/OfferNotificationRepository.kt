package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.AttemptVisitRequest
import com.tortenor.dating.data.model.request.NotificationStatusRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.remote.RetrofitClient

/**
 * Each call throws ApiException with the HTTP status message on a non-2xx reply and otherwise
 * returns the untyped body. A successful reply with no body throws NullPointerException instead.
 */
class OfferNotificationRepository {

    val api = RetrofitClient.getInstance().getApi()

    suspend fun setNotificationStatus(uid:String,offerNotification:Boolean,hiddenActions:Boolean,pracitices:Boolean):Any{
        // NotificationStatusRequest takes hiddenActions before offerNotification, the reverse of
        // this method's parameter order.
        val response = api.setNotificationStatus(NotificationStatusRequest(uid,hiddenActions,offerNotification,pracitices))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun getNotificationStatus(uid: String):Any{
        val response = api.getNotificationStatus(Uid(uid))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun setAttemptForOffer(offerUid:String,attemptUid: String,offerStatus:String):Any{
        val response = api.setAttemptVisit(AttemptVisitRequest(offerUid, attemptUid,offerStatus))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

    suspend fun getOffer(offerUid: String):Any{
        val response = api.getOffer(Uid(offerUid))
        if (!response.raw().isSuccessful){
            throw ApiException(response.raw().message.toString())
        }
        return response.body()!!
    }

}
