/*
 * Groups a uid, a display name and an integer age with a list of Matches entries.
 */
package com.tortenor.dating.data.model.persona

data class PersonaList(
    val uid: String,
    val displayName: String,
    val age: Int,
    val matches: List<Matches>
)
