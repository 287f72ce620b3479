/*
 * Carries a single PreferenceData payload alongside a numeric status and a message string.
 */
package com.tortenor.dating.data.model.response

data class GetPreferenceResponse(
        val `data`: PreferenceData,
        val message: String,
        val status: Int
)
