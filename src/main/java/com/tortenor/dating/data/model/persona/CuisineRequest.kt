/*
 * Same two string fields as Cuisine, kept as a separate type.
 */
package com.tortenor.dating.data.model.persona

data class CuisineRequest(
    val name: String,
    val userAnswer: String
)
