/*
 * Envelope holding an integer status, the PersonaData payload and an untyped personaSummary that
 * defaults to null.
 */
package com.tortenor.dating.data.model.persona

data class PersonaQuestionsResponse(
    val data: PersonaData,
    val personaSummary: Any? = null,
    val status: Int
)
