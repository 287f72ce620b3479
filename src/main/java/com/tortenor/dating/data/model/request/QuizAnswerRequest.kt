/*
 * Pairs a user id with an ordered list of answer strings.
 */
package com.tortenor.dating.data.model.request

data class QuizAnswerRequest(
    val uid: String,
    val answer: List<String>
)
