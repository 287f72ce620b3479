/*
 * Immutable pair of a name and a user answer string.
 */
package com.tortenor.dating.data.model.persona

data class CookingPreference(
    val name: String,
    val userAnswer: String
)
