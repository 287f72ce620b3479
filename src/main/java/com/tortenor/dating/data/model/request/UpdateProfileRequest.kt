/*
 * Holds one profile update keyed by a required uid; every other property is nullable and defaults
 * to null, so a caller can build a request naming only the fields it sets.
 */
package com.tortenor.dating.data.model.request

/**
 * The lat and long coordinates are Strings rather than numbers, and passion, knownLanguage, ott,
 * music and game carry multi-value answers as lists of strings; freezeAccount is the only Boolean.
 */
data class UpdateProfileRequest(
    val uid: String,
    val bio: String? = null,
    val deviceInfo: String? = null,
    val displayName: String? = null,
    val dob: String? = null,
    val educationalQualification: String? = null,
    val exercise: String? = null,
    val pet: String? = null,
    val sleepingStyle: String? = null,
    val smoking: String? = null,
    val drinking: String? = null,
    val gender: String? = null,
    val genderDisplay: String? = null,
    val genderPreference: String? = null,
    val lookingFor: String? = null,
    val home: String? = null,
    val institution: String? = null,
    val lang: String? = null,
    val lat: String? = null,
    val long: String? = null,
    val passion: List<String>? = null,
    val religiousBelief: String? = null,
    val work: String? = null,
    val zodiacSign: String? = null,
    val height: String? = null,
    val musicLink: String? = null,
    val voiceNote: String? = null,
    val knownLanguage: List<String>? = null,
    val freezeAccount: Boolean? = null,
    val ott: List<String>? = null,
    val music: List<String>? = null,
    val game: List<String>? = null)
