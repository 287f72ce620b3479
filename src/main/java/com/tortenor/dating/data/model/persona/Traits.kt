/*
 * Combines one Personality with one CommunicationStyle into a single immutable value.
 */
package com.tortenor.dating.data.model.persona

data class Traits(
    val personality: Personality,
    val communication_style: CommunicationStyle
)
