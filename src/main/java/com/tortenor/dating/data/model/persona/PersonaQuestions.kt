/*
 * Groups the five parts of a persona's answers. PersonaQuestionsRequest holds the same five parts,
 * with request types for each, in a different order.
 */
package com.tortenor.dating.data.model.persona

data class PersonaQuestions(
    val destinations: List<Destination>,
    val foodPreferences: FoodPreferences,
    val personaPersonality: List<PersonaPersonality>,
    val personaStyle: List<PersonaStyle>,
    val personalityQuestions: List<PersonalityQuestion>
)
