/*
 * Mirrors FoodPreferences with request element types, but its constructor takes cuisines before
 * cookingPreferences.
 */
package com.tortenor.dating.data.model.persona

data class FoodPreferencesRequest(
    val cuisines: List<CuisineRequest>,
    val cookingPreferences: List<CookingPreferenceRequest>,
    val dietPreferences: List<DietPreferenceRequest>
)
