/*
 * Carries just the name and userAnswer of an Option, leaving out its description.
 */
package com.tortenor.dating.data.model.persona

data class OptionRequest(
    val name: String,
    val userAnswer: String,
)
