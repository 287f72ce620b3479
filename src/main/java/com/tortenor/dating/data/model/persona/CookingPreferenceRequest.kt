/*
 * Same two string fields as CookingPreference, kept as a separate type.
 */
package com.tortenor.dating.data.model.persona

data class CookingPreferenceRequest(
    val name: String,
    val userAnswer: String
)
