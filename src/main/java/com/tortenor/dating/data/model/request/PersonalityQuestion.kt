/*
 * Question keyed by an Int id, with an optional image defaulting to null and UserAnswerItem
 * options.
 */
package com.tortenor.dating.data.model.request

data class PersonalityQuestion(
    val id: Int,
    val question: String,
    val image: String? = null,
    val options: List<UserAnswerItem>
)
