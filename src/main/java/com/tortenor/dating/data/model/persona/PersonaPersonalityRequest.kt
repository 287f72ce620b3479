/*
 * One personality item: id, title, description and the user's answer, all non-null strings.
 */
package com.tortenor.dating.data.model.persona

data class PersonaPersonalityRequest (

    val id: String,
    val title: String,
    val description: String,
    val userAnswer: String
)
