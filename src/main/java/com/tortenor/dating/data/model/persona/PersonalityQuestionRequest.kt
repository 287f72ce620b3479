/*
 * Same shape as PersonalityQuestion without image, carrying OptionRequest entries instead of
 * Option.
 */
package com.tortenor.dating.data.model.persona

data class PersonalityQuestionRequest(
    val id: Int,
    val question: String,
    val options: List<OptionRequest>
)
