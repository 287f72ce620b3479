/*
 * Holds a named option with a description; only userAnswer is var, so it can be reassigned in
 * place.
 */
package com.tortenor.dating.data.model.persona

data class Option(
    val name: String,
    var userAnswer: String,
    val description: String,
)
