/*
 * Calls the quiz endpoints of the Api from RetrofitClient and unwraps each Retrofit Response into
 * its body. Each method returns the body only when the HTTP reply is successful and the body's
 * status equals 1. Otherwise it throws ApiException with the raw HTTP status message. So a 200
 * reply with status 0 or a null body still throws, carrying the message of a successful reply.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.model.request.LanguageRequest
import com.tortenor.dating.data.model.request.QuizAnswerRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.request.UidTwoRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.quiz.AnswerResponse
import com.tortenor.dating.data.model.response.quiz.TortenorScoreResultResponse
import com.tortenor.dating.data.model.response.quiz.QuestionResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

class QuizRepository {
    val api: Api =
        RetrofitClient.getInstance().getApi()

    suspend fun getQuiz(language: String): QuestionResponse {
        val response =
            api.getQuestion(LanguageRequest(language))

        if(response.raw().isSuccessful) {
            response.body()?.let {
                if(it.status == 1)
                    return it
            }
        }
        // A non-2xx reply, a null body and a status other than 1 all end here, so the exception
        // type alone can't tell them apart.
        throw ApiException(response.raw().message.toString())
    }

    suspend fun sendQuizAnswers(request: QuizAnswerRequest): GenericResponse {
        val response =
            api.sendQuizAnswer(request)

        if(response.raw().isSuccessful) {
            response.body()?.let {
                if(it.status == 1)
                    return it
            }
        }
        throw ApiException(response.raw().message.toString())
    }

    suspend fun viewAnswers(uid:String): AnswerResponse {
        val response = api.getAnswer(Uid(uid))
        // Without braces, this if guards only the let; every failed case falls through to the
        // throw below.
        if(response.raw().isSuccessful)
            response.body()?.let {
                if(it.status==1)
                    return it
            }
        throw ApiException(response.raw().message.toString())
    }

    suspend fun getQuizResult(): TortenorScoreResultResponse {
        val response = api.getQuizResult(
            request = UidTwoRequest(null, null)
        )

        if(response.raw().isSuccessful)
            response.body()?.let {
                if(it.status==1)
                    return it
            }

        throw ApiException(response.raw().message.toString())
    }
}
