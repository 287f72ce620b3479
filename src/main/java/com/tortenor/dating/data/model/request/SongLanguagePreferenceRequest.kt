/*
 * Couples a uid with a language string; both are required and non-null, with no checks here.
 */
package com.tortenor.dating.data.model.request

data class SongLanguagePreferenceRequest(
    val uid: String,
    val language: String
)
