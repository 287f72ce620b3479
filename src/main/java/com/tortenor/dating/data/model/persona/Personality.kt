/*
 * Immutable value holding four string lists; data class supplies equals, hashCode and copy.
 */
package com.tortenor.dating.data.model.persona

data class Personality(
    val core_traits: List<String>,
    val quirks: List<String>,
    val strengths: List<String>,
    val challenges: List<String>
)
