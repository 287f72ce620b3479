/*
 * Wraps the persona and like calls to the remote api in suspend functions that must run inside a
 * coroutine. Each method makes one request through the api client fetched at construction, then
 * uses the same check as OfferNotificationRepository. A reply outside 200 to 299 throws
 * ApiException with the HTTP status message, and a successful reply with no body throws
 * NullPointerException from the !! operator. No method depends on another having run first.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.persona.MyPersonaResponse
import com.tortenor.dating.data.model.persona.PersonaChatResponse
import com.tortenor.dating.data.model.persona.PersonaListResponse
import com.tortenor.dating.data.model.persona.PersonaQuestionsResponse
import com.tortenor.dating.data.model.request.PersonaChatRequest
import com.tortenor.dating.data.model.request.SendFiiLikeRequest
import com.tortenor.dating.data.model.request.UpdatePersonaQuestionRequest
import com.tortenor.dating.data.model.response.FiiLikesResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.remote.RetrofitClient

class PersonaRepository {

    /**
     * Read once at construction and shared by every method, so all calls go through one client.
     */
    val api = RetrofitClient.getInstance().getApi()

    suspend fun getPersonaList(uid: String):PersonaListResponse{
        // Unlike getPersonaChat and sendFiiLike, this passes uid directly rather than inside a
        // request object.
        val result = api.explorePersonas(uid)
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    suspend fun getPersonaChat(uid: String, personaUid: String):PersonaChatResponse{
        // Both ids travel in one PersonaChatRequest body, uid first and personaUid second.
        val result = api.createPersonaChat(PersonaChatRequest(uid, personaUid))
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    /**
     * This annotation adds ApiException to the throws clause that Java callers see. Of the methods
     * here, only this one and updatePersonaQuestions carry it, though any of them can throw it.
     */
    @Throws(ApiException::class)
    suspend fun getPersonaQuestions(uid: String):PersonaQuestionsResponse{
        val result = api.getPersonaQuestions(uid)
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    @Throws(ApiException::class)
    suspend fun updatePersonaQuestions(uid: String, personaQuestionRequest: UpdatePersonaQuestionRequest):GenericResponse{
        // The uid and the request body are passed as two separate arguments to the api call.
        val result = api.updatePersonaQuestions(uid, personaQuestionRequest)
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    suspend fun getPersona(personaUid: String):MyPersonaResponse{
        val result = api.getPersonaDetails(personaUid)
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    suspend fun sendFiiLike(
        uid: String,
        creatorUid: String,
        bio: String,
        messageCategory: String,
        type: String
    ):GenericResponse{
        // The third request field is always false here, so a caller cannot set it through this
        // method.
        val result = api.sendFiiLike(SendFiiLikeRequest(uid, creatorUid, false, bio, messageCategory, type))
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

    suspend fun getFiiLike(uid: String):FiiLikesResponse{
        // Like the other methods, a missing body on a successful reply fails at the !! below
        // rather than returning null.
        val result = api.getFiiLikes(uid)
        if (!result.raw().isSuccessful){
            throw ApiException(result.raw().message.toString())
        }
        return result.body()!!
    }

}
