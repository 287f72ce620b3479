/*
 * Style option shaped like PersonaPersonality but without an image, carrying userAnswer text.
 */
package com.tortenor.dating.data.model.request

data class PersonaStyle(
    val id: String,
    val title : String,
    val description : String,
    val userAnswer : String
)
