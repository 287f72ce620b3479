/*
 * One persona style item: description, id, title and the user's answer.
 */
package com.tortenor.dating.data.model.persona

data class PersonaStyle(
    val description: String,
    val id: String,
    val title: String,
    val userAnswer: String
)
