/*
 * Immutable value grouping a user's match-filter settings: ages and distance are strings, while
 * compatibility is a list of integers.
 */
package com.tortenor.dating.data.model.request

data class PreferenceRequest(
    val ageFrom: String,
    val ageTo: String,
    val compatibility: List<Int>,
    val distanceUpto: String,
    val flag: Int,
    val interestedToSee: String,
    val passion: List<String>,
    val seePanIndiaProfile: Boolean,
    val selfieVerified: Boolean,
    val uid: String
)
