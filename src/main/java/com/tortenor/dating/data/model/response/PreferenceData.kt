/*
 * Immutable value holding preference fields as received: age bounds and distance stay strings,
 * compatibility is integers, passion is strings.
 */
package com.tortenor.dating.data.model.response

data class PreferenceData(
    val __v: Int,
    val _id: String,
    val ageFrom: String,
    val ageTo: String,
    val compatibility: List<Int>,
    val createdAt: String,
    val distanceUpto: String,
    val flag: Int,
    val interestedToSee: String,
    val passion: List<String>,
    val selfieVerified: Boolean,
    val uid: String,
    val updatedAt: String
)
