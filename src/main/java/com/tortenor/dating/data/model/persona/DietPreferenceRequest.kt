/*
 * Has the same two string fields as DietPreference but is a separate type.
 */
package com.tortenor.dating.data.model.persona

data class DietPreferenceRequest(
    val name: String,
    val userAnswer: String
)
