/*
 * Same fields as Destination minus image, ordered id, title, description, userAnswer.
 */
package com.tortenor.dating.data.model.persona

data class DestinationRequest(
    val id: String,
    val title: String,
    val description: String,
    val userAnswer: String
)
