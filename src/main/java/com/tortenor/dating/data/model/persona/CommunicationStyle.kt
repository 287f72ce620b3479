/*
 * Immutable value holding one primary style string plus two string lists.
 */
package com.tortenor.dating.data.model.persona

data class CommunicationStyle(
    val primary_style: String,
    val interaction_preferences: List<String>,
    val unique_expressions: List<String>
)
