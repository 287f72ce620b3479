/*
 * Wraps a complete PersonaQuestionsRequest as its single personaQuestions field.
 */
package com.tortenor.dating.data.model.persona

data class PersonaQsUpdateRequest (

    val personaQuestions: PersonaQuestionsRequest
)
