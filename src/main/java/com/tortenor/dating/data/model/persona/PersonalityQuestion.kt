/*
 * Bundles a numbered question, its image string and a list of Option entries.
 */
package com.tortenor.dating.data.model.persona

data class PersonalityQuestion(
    val id: Int,
    val options: List<Option>,
    val question: String,
    val image: String
)
