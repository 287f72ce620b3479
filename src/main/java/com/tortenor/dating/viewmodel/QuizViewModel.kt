/*
 * Loads quiz questions, submits answers and fetches a user's saved answers, each by passing a
 * QuizRepository call to handleApi with a target LiveData and the inherited errorMessage.
 * Questions and viewed answers are requested only while their LiveData is empty, so repeat calls
 * reuse the first value. An edit submission empties answerResult so that the next viewAnswer
 * requests again.
 */
package com.tortenor.dating.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tortenor.dating.data.model.request.QuizAnswerRequest
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.quiz.AnswerResponse
import com.tortenor.dating.data.model.response.quiz.QuestionResponse
import com.tortenor.dating.data.repository.QuizRepository
import com.tortenor.dating.utils.handleApi

class QuizViewModel : BaseViewModel() {
    
    val quizRepository = QuizRepository()

    val questionIndex = MutableLiveData(0)

    val questionResponse = MutableLiveData<QuestionResponse>()

    val questionIndexEvent = MutableLiveData<Int>()

    val answerSubmitResult = MutableLiveData<GenericResponse>()

    val answerResult = MutableLiveData<AnswerResponse>()

    /**
     * sendAnswersToServer submits this list as it stands; nothing in this class adds to it.
     */
    val answers = ArrayList<String>()


    fun getQuestions() {
        if (questionResponse.value == null) {
            handleApi(questionResponse, errorMessage) {
                quizRepository.getQuiz("en")
            }
        }
    }
    fun sendAnswersToServer(uid: String) {
        val answerRequest = QuizAnswerRequest(uid, answers)
        handleApi(
            answerSubmitResult, errorMessage
        ) {
            quizRepository.sendQuizAnswers(answerRequest)
        }
    }

    fun sendAnswersToServerEdit(answer: List<String>,uid: String) {
        val answerRequest = QuizAnswerRequest(uid, answer)
        handleApi(
            answerSubmitResult, errorMessage
        ) {
            quizRepository.sendQuizAnswers(answerRequest)
        }
        // Emptying answerResult lets the next viewAnswer call pass its null check and load the
        // edited answers.
        answerResult.value = null
    }


    fun viewAnswer(uid: String){
        if (answerResult.value == null) {
            handleApi(answerResult, errorMessage) {
                quizRepository.viewAnswers(uid)}
            }
        }
    }
