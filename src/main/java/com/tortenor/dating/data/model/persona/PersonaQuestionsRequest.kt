package com.tortenor.dating.data.model.persona

/**
 * Mirrors PersonaQuestions with Request types. No field is nullable, so a section with no entries
 * must be passed as emptyList().
 */
data class PersonaQuestionsRequest (
    //list of destinations
    val destinations : List<DestinationRequest>,
    val foodPreferences : FoodPreferencesRequest,
    //list of persona styles
    val personaStyle : List<PersonaStyleRequest>,
    //list of persona personality
    val personaPersonality : List<PersonaPersonalityRequest>,
    //list of personality questions
    val personalityQuestions : List<PersonalityQuestionRequest>
)
