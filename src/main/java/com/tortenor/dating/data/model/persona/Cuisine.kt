/*
 * Immutable pair of a cuisine name and a user answer string.
 */
package com.tortenor.dating.data.model.persona

data class Cuisine(
    val name: String,
    val userAnswer: String
)
