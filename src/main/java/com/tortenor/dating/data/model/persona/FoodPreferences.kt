/*
 * Groups three lists: cooking preferences, cuisines and diet preferences.
 */
package com.tortenor.dating.data.model.persona

data class FoodPreferences(
    val cookingPreferences: List<CookingPreference>,
    val cuisines: List<Cuisine>,
    val dietPreferences: List<DietPreference>
)
