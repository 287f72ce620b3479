/*
 * Personality option with id, title and description text, an image that defaults to null, and
 * userAnswer.
 */
package com.tortenor.dating.data.model.request

data class PersonaPersonality(
    val id: String,
    val title : String,
    val description : String,
    val image: String? = null,
    val userAnswer : String
)
