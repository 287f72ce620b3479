/*
 * Wraps a single PersonaQuestions value, which, unlike the uid fields in the other request
 * classes, cannot be null.
 */
package com.tortenor.dating.data.model.request

import com.tortenor.dating.data.model.persona.PersonaQuestions

data class UpdatePersonaQuestionRequest(
    val personaQuestions: PersonaQuestions
)
