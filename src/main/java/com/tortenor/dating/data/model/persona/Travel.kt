/*
 * One travel_style string alongside two string lists, which may be empty.
 */
package com.tortenor.dating.data.model.persona

data class Travel(
    val favorite_destinations: List<String>,
    val travel_style: String,
    val dream_adventures: List<String>
)
