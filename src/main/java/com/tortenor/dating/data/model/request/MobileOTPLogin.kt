/*
 * Bundles firebaseToken, phone and otp, where otp is an Int and not a String.
 */
package com.tortenor.dating.data.model.request

data class MobileOTPLogin(
    val firebaseToken: String,
    val otp: Int,
    val phone: String
)
