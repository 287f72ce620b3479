/*
 * Destination record with title, description, image and the userAnswer string.
 */
package com.tortenor.dating.data.model.persona

data class Destination(
    val description: String,
    val id: String,
    val title: String,
    val userAnswer: String,
    val image: String
)
