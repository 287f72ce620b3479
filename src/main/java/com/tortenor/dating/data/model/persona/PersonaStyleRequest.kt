/*
 * The same fields as PersonaStyle, but in a different order, so positional arguments and
 * componentN differ.
 */
package com.tortenor.dating.data.model.persona

data class PersonaStyleRequest(

    val id: String,
    val title: String,
    val description: String,
    val userAnswer: String
)
