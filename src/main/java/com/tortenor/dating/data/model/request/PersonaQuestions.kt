/*
 * Bundles destinations, food preferences, styles, personalities and personality questions into one
 * aggregate; every field is required and non-null.
 */
package com.tortenor.dating.data.model.request

data class PersonaQuestions(
    val destinations: List<Destination>,
    val foodPreferences: FoodPreferences,
    val personaStyle: List<PersonaStyle>,
    val personaPersonality: List<PersonaPersonality>,
    val personalityQuestions: List<PersonalityQuestion>
)
