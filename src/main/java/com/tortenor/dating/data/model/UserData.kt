/*
 * Carries one user's profile as an immutable record that Android components can pass through a
 * Parcel. The @Parcelize plugin generates the write and read code from the primary constructor, so
 * every property listed there travels with the object and nothing else does.
 */
package com.tortenor.dating.data.model

import android.os.Parcel
import android.os.Parcelable
import com.tortenor.dating.data.model.response.swipe.Dist
import kotlinx.parcelize.Parcelize

/**
 * As a plain class, not a data class, it gets no generated equals, copy or toString, so equal
 * fields do not make two instances equal. Only gender and selfieVerify accept null, and Dist must
 * be a type Parcelize supports.
 */
@Parcelize
class UserData (
    val _id: String,
    val id: Int,
    val __v: Int,
    val coordinates: List<Double>,
    val updatedAt: String,
    val age: Int,
    val appleToken: String,
    val bio: String,
    val city: String,
    val deviceInfo: String,
    val dob: String,
    val educationalLevel: String,
    val educationalQualification: String,
    val email: String,
    val emailVerify: String,
    val facebookToken: String,
    val firebaseToken: String,
    val firstName: String,
    val freezeAccount: Boolean,
    val freezeBasicInfo: String,
    val gender: String?,
    val genderDisplay: String,
    val genderPreference: String,
    val googleToken: String,
    val hereFor: String,
    val home: String,
    val institution: String,
    val isBoost: String,
    val isGhostMode: String,
    val isVerified: Boolean,
    val lang: String,
    val lastActive: String,
    val lastLogin: String,
    val lastName: String,
    val lastSwipe: String,
    val lat: String,
    val long: String,
    val notification: String,
    val otpVerified: String,
    val phone: String,
    val phoneVerify: String,
    val work: String,
    val registrationType: String,
    val religion: String,
    val selfiePic: String,
    val selfieReport: String,
    val selfieVerify: String?,
    val status: String,
    val uid: String,
    val zodiac: String,
    val displayName: String,
    val editName: String,
    val exercise: String,
    val flag: Boolean,
    val isBanned: Boolean,
    val isCoupon: Boolean,
    val isFreeze: Boolean,
    val isSelfiePaid: Boolean,
    val isTopPicked: String,
    val languagesKnown: List<String>,
    val passion: List<String>,
    val phone_verify: String,
    val profileImage: List<String>,
    val quiz: Boolean,
    val score: Int,
    val dist: Dist,
    val hasLike: Boolean,
    val createdAt: String,
    val state: String): Parcelable {
    companion object {
        /**
         * Lives in the companion, so all instances share one value and it is never written to a
         * parcel.
         */
        private var counter: Long = 0
    }
}
