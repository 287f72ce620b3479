/*
 * Carries one non-null lang string, which must be passed because it has no default.
 */
package com.tortenor.dating.data.model.request

data class LanguageRequest(
    val lang: String
)
