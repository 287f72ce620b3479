/*
 * Holds one match entry: an image, a Detailed record, an integer compatibility score and its
 * explanation text.
 */
package com.tortenor.dating.data.model.persona

import com.tortenor.dating.data.model.response.swipe.Detailed

data class Matches(
    val muid: String,
    val matchPersonaId: String,
    val image: String,
    val detailed: Detailed,
    val compatibilityScore: Int,
    val explanation: String,
)
