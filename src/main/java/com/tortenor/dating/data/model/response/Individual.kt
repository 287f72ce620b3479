/*
 * Immutable value holder mixing Int fields with Boolean flags, where only voiceNote and musicLink
 * may be null.
 */
package com.tortenor.dating.data.model.response

data class Individual(
    val photos: Int,
    val bio: Boolean,
    val interest: Int,
    val basicDetail: Int,
    val quiz: Boolean,
    val languagesKnown: Int,
    val lifeStyle: Int,
    val voiceNote: Boolean?,
    val musicLink: Boolean?
)
