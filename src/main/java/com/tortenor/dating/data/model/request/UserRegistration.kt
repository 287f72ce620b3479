/*
 * Immutable registration payload bundling profile, preference, location and lifestyle fields, with
 * value equality and copy from the data class.
 */
package com.tortenor.dating.data.model.request

data class UserRegistration(
    val agePreference: List<Int>,
    val appleToken: String,
    val deviceInfo: String,
    val displayName: String,
    val distancePreference: Int,
    val dob: String,
    val email: String,
    val zodiac:String,
    val facebookToken: String,
    val firebaseToken: String,
    val phone: String,
    val gender: String,
    val genderDisplay: String,
    val genderPreference: String,
    val lang: String,
    val lat: String,
    val long: String,
    val lookingFor: String,
    val passion: List<String>,
    val registrationType: String,
    val exercise: String,
    val drinking: String,
    val smoking: String,
    val pet: String,
    val sleepingStyle: String,
    val ott: List<String>,
    val music: List<String>,
    val game: List<String>
)
