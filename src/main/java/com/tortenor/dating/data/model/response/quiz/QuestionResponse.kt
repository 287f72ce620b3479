/*
 * Immutable reply with a status, a message, an id and four required string lists.
 */
package com.tortenor.dating.data.model.response.quiz

data class QuestionResponse(
    val status: Int,
    val message: String,
    val question: List<String>,
    val photos: List<String>,
    val answer: List<String>,
    val type: List<String>,
    val id: String
)
