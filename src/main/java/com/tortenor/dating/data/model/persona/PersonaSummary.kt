/*
 * Pairs a Profile with a free-text narrative for a persona.
 */
package com.tortenor.dating.data.model.persona

data class PersonaSummary(
    val profile: Profile,
    val narrative: String
)
