/*
 * Holds one answer: a name paired with userAnswer, both required non-null strings.
 */
package com.tortenor.dating.data.model.request

data class UserAnswerItem(
    val name: String,
    val userAnswer: String
)
