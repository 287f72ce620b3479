/*
 * Pairs a diet preference name with its userAnswer string.
 */
package com.tortenor.dating.data.model.persona

data class DietPreference(
    val name: String,
    val userAnswer: String
)
