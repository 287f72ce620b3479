/*
 * Describes one user profile as a single data class that serves three roles at once. It is a Room
 * row in the table "user", it can be passed between Android components through the generated
 * Parcelable code, and Gson fills it from JSON. Most fields are mutable, so a loaded profile can
 * be edited in place and written back.
 */
package com.tortenor.dating.data.local.Entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The uid is the primary key, so each uid maps to one row. Gson reads the JSON keys isBoost,
 * isGhostMode, lat and long into the renamed properties, and these come in as strings. The
 * defaults on createdAt, drinking and bannedReason apply only when Kotlin code calls the
 * constructor.
 */
@Entity(tableName = "user")
@Parcelize
data class User(
    @PrimaryKey
    var uid: String,
    var __v: Int,
    var _id: String,
    var agePreference: List<Int>,
    var appleToken: String,
    var bio: String,
    var city: String,
    var coordinates: List<Double>,
    var createdAt: String? = "",
    var deviceInfo: String,
    var displayName: String,
    var distancePreference: Int,
    var educationalQualification: String,
    var email: String,
    var exercise: String,
    var dob: String,
    var facebookToken: String,
    var firebaseToken: String,
    var flag: Boolean,
    var freezeAccount: Boolean,
    var freezeBasicInfo: String,
    var profileStrength: Int,
    var gender: String,
    var genderDisplay: String,
    var genderPreference: String,
    var home: String, var institution: String,
    var isBanned: Boolean,
    var voiceNote: String,
    var musicLink:String,
    @SerializedName("isBoost") var boostStatus: String,
    var isCoupon: Boolean,
    var isFreeze: Boolean,
    var height: String,
    @SerializedName("isGhostMode") var ghostModeStatus: String,
    var isSelfiePaid: Boolean,
    var isVerified: Boolean,
    var lang: String,
    var languagesKnown: List<String>,
    var lastActive: String,
    var lastLogin: String,
    @SerializedName("lat")var latitude: String,
    @SerializedName("long")var longitude: String,
    var lookingFor: String,
    var notification: String,
    var otpVerified: String,
    var passion: List<String>,
    var phone: String,
    var phoneVerify: String,
    var drinking: String? = "",
    var pet: String, var smoking: String,
    var sleepingStyle: String,
    var profileImage: List<String>,
    var quiz: Boolean, var age: Int,
    var religion: String, var score: Int,
    var selfiePic: String,
    var selfieReport: String,
    var selfieVerify: String,
    var status: String,
     var work: String, var zodiac: String,
    val ott:List<String>,
    val music: List<String>,
    val game: List<String>,
    val bannedReason: String? = ""
): Parcelable
