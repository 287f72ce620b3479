/*
 * Holds one titled item with its id, description, image and userAnswer, all stored as strings.
 */
package com.tortenor.dating.data.model.persona

data class PersonaPersonality(
    val description: String,
    val id: String,
    val title: String,
    val userAnswer: String,
    val image: String
)
