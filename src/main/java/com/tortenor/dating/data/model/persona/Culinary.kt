/*
 * Groups a list of favorite cuisines with three free-text strings.
 */
package com.tortenor.dating.data.model.persona

data class Culinary(
    val favorite_cuisines: List<String>,
    val dining_habits: String,
    val cooking_style: String,
    val food_philosophy: String
)
