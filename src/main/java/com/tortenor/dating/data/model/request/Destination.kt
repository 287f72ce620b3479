/*
 * Pairs an id, title and description with a userAnswer; image defaults to null.
 */
package com.tortenor.dating.data.model.request

data class Destination(
    val id: String,
    val title: String,
    val description: String,
    val image: String? = null,
    val userAnswer: String
)
