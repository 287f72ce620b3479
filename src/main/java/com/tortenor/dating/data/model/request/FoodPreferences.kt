/*
 * Holds three lists of UserAnswerItem (cuisines, cooking, diet), none of them nullable.
 */
package com.tortenor.dating.data.model.request

data class FoodPreferences(
    val cuisines: List<UserAnswerItem>,
    val cookingPreferences: List<UserAnswerItem>,
    val dietPreferences: List<UserAnswerItem>
)
