/*
 * Holds PersonaQuestions with a uid, a completion status and three timestamp fields, all kept as
 * plain strings.
 */
package com.tortenor.dating.data.model.persona

data class PersonaData(
    val completionStatus: String,
    val createdAt: String,
    val lastUpdated: String,
    val personaQuestions: PersonaQuestions,
    val uid: String,
    val updatedAt: String
)
