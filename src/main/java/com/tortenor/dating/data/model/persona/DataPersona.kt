/*
 * Immutable value holding user and match persona ids, a list of conversation entries and insight
 * strings.
 */
package com.tortenor.dating.data.model.persona

data class DataPersona(
    val _id: String,
    val uid: String,
    val muid: String,
    val __v: Int,
    val createdAt: String,
    val dateConversation: List<DateConversation>,
    val matchInsights: List<String>,
    val matchPersonaId: String,
    val updatedAt: String,
    val userPersonaId: String
)
