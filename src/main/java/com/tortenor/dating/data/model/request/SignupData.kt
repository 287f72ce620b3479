package com.tortenor.dating.data.model.request

/**
 * The profile that PassionFragment sends at sign-up. It is its only user; the fields it fills with
 * fixed values ("" or 0, and null for the last) are named here from their place in the request.
 */
data class SignupData(
    val username: String,
    val age: Int,
    val email: String,
    val dob: String,
    val location: LocationMap,
    val phone: String,
    val zodiacSign: String,
    val bio: String,
    val pixelDensity: Double,
    val deviceInfo: String,
    val passion: List<String>,
    val gender: String,
    val image: String,
    val referralCode: String?
)
