/*
 * Immutable reply pairing a status and message with question and answer string lists.
 */
package com.tortenor.dating.data.model.response.quiz

data class AnswerResponse(
    val status : Int,
    val message : String,
    val question : List<String>,
    val answer : List<String>
)
