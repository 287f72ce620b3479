/*
 * Wraps the app's remote API and its local user table behind suspend functions, so callers get
 * either a parsed reply or an exception. Each method builds a request object from its arguments,
 * calls `api`, and checks both the HTTP result and the reply's numeric `status`. Depending on the
 * method, a failed check ends in a thrown ApiException, or a Kotlin cast or `!!` error on an empty
 * body. Login, registration, signup, OTP status 2 and uncached getUserDetail write the returned
 * user into `database`; the profile update methods then patch that cached row. logout and
 * deleteAccount remove it, so the update methods only touch local data written by one of those
 * earlier calls.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.helper.ApiException
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.request.DeleteAccountRequest
import com.tortenor.dating.data.model.request.DeleteImageRequest
import com.tortenor.dating.data.model.request.FeedbackRequest
import com.tortenor.dating.data.model.request.LeftSwipeRequest
import com.tortenor.dating.data.model.request.LikeRequest
import com.tortenor.dating.data.model.request.LoveQuoteeRequest
import com.tortenor.dating.data.model.request.MatchRequest
import com.tortenor.dating.data.model.request.MobileOTPLogin
import com.tortenor.dating.data.model.request.MtUiRequest
import com.tortenor.dating.data.model.request.PageNumberAndUidRequest
import com.tortenor.dating.data.model.request.ReportProfileRequest
import com.tortenor.dating.data.model.request.RightSwipeRequest
import com.tortenor.dating.data.model.request.SendLoveQuoteeRequest
import com.tortenor.dating.data.model.request.SendMobileNumber
import com.tortenor.dating.data.model.request.SetChatSettingRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.request.UidMobileRequest
import com.tortenor.dating.data.model.request.UidTwoRequest
import com.tortenor.dating.data.model.request.UpdateProfileRequest
import com.tortenor.dating.data.model.request.UpdateSelfieRequest
import com.tortenor.dating.data.model.request.UserLogin
import com.tortenor.dating.data.model.request.UserRegistration
import com.tortenor.dating.data.model.request.UserRequest
import com.tortenor.dating.data.model.request.ViewMeRequest
import com.tortenor.dating.data.model.request.chatNotificationRequest
import com.tortenor.dating.data.model.response.AddBoostRequest
import com.tortenor.dating.data.model.response.AppSettingResponse
import com.tortenor.dating.data.model.response.DeleteImageResponse
import com.tortenor.dating.data.model.response.TortenorSelectResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetMusicSwipeResponse
import com.tortenor.dating.data.model.response.GetChatSettingResponse
import com.tortenor.dating.data.model.response.GetLikeCountResponse
import com.tortenor.dating.data.model.response.GetLoveQuoteeListResponse
import com.tortenor.dating.data.model.response.GetMt
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.model.response.ImageUploadResponse
import com.tortenor.dating.data.model.response.LikeResponse
import com.tortenor.dating.data.model.response.MatchProfileResponse
import com.tortenor.dating.data.model.response.MyActivityResponse
import com.tortenor.dating.data.model.response.ProfileCompletenessResponse
import com.tortenor.dating.data.model.response.QuoteMatchResponse
import com.tortenor.dating.data.model.response.SwipeQuoteResponse
import com.tortenor.dating.data.model.response.UpdateSelfieResponse
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.RetrofitClient

import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

/**
 * Shares two pieces of state across all methods: the injected database and one API handle. Nothing
 * here catches exceptions, so transport errors thrown by the API call reach the caller alongside
 * ApiException.
 */
class UserRepository(private val database: AppDatabase) {

    /**
     * Fetched once when the repository is constructed and reused by every network method below.
     */
    private val api: Api = RetrofitClient.getInstance().getApi()

    /**
     * Accepts both status 1 and status 0 as a normal reply and returns it whole, leaving the
     * caller to tell the two apart.
     */
    suspend fun getOTP(mobileNumber: String): GetUser {
        val response = api.sendOtp(SendMobileNumber(mobileNumber))
        if (response.isSuccessful && (response.body()?.status == 1 || response.body()?.status == 0)) {
            return response.body() as GetUser
        } else{
            // Both an HTTP failure and an unaccepted status land here. The exception carries only
            // the HTTP reason phrase, not the body's status or message.
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Accepts statuses 0, 1 and 2, and only status 2 touches the database. For example, a reply
     * with status 1 is returned without caching any user.
     */
    suspend fun otpVerification(otp: Int, mobileNumber: String, otpId: String): GetUser {
        val response = api.loginWithMobileOtp(MobileOTPLogin(mobileNumber, otp, otpId))
        if (response.isSuccessful && (response.body()?.status == 0 || response.body()?.status == 1 || response.body()?.status == 2)) {
            // status 2 carries a user record that is cached locally
            if (response.body()?.status == 2) {
                // Runs before the return, so a DAO failure aborts the call even though the server
                // already verified the OTP.
                insertUser2(response.body()!!.user)
            }
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * The local selfie value is updated only after the server confirms with status 1. On any other
     * status nothing is written and the call throws.
     */
    suspend fun updateSelfie(uid: String?, selfie: String): UpdateSelfieResponse {
        val response = api.verifySelfie(UpdateSelfieRequest(uid, selfie))
        if (response.isSuccessful && response.body()?.status == 1) {
            // Stores the selfie string that was sent, not any value from the reply.
            updateSelfieVerifyToDb(uid,selfie)
            return response.body() as UpdateSelfieResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun updateSelfieVerifyToDb(uid: String?, selfie: String){
        // Requires a non-null uid; a null uid throws NullPointerException here, after the server
        // has already accepted the selfie.
        database.userDao().updateSelfieVerify(uid!!,selfie)
        // Timber.tag sets a tag for the next log call only, so it has to come directly before
        // Timber.d for the selfie line to carry it.
        Timber.tag("userRepository: selfieUpdate: db")
        Timber.d(selfie)
    }

    suspend fun tortenorSelective(uid: String, pageNumber: Int): TortenorSelectResponse {
        // PageNumberAndUidRequest takes the page number first, the reverse of this method's
        // parameter order.
        val response = api.getProfileViewData(PageNumberAndUidRequest(pageNumber,uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as TortenorSelectResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Parameters arrive with the options in reverse order (3, 2, 1), while the request below is
     * built as otherUid, uid, option 1, option 2, option 3, then the text.
     */
    suspend fun sendLoveQuotee(loveQuotOpt3:String, loveQuotOpt2:String, loveQuoteOpt1:String, uid: String, otherUid: String,loveQuoteText: String): GenericResponse {
        val response = api.sendLoveQuote(SendLoveQuoteeRequest(otherUid,uid,loveQuoteOpt1,loveQuotOpt2,loveQuotOpt3,loveQuoteText))
        // Any HTTP success is accepted without checking status. An empty body makes the !! below
        // throw.
        if (response.isSuccessful) {
            return response.body()!!
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Succeeds on any 2xx reply whatever its status field; an empty body throws from `!!` rather
     * than ApiException.
     */
    suspend fun getLoveQuotee(uid: String?): GetLoveQuoteeListResponse {
        val response = api.fetchLoveQuotes(LoveQuoteeRequest(uid))
        if (response.isSuccessful) {
            return response.body()!!
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun sendUidAndMobileForWowMono(uid: String?, mobileNumber: String?): GenericResponse {
        val response = api.sendWowCoupon(UidMobileRequest(uid, mobileNumber))
        // Status 0 is accepted alongside 1, so a reply with status 0 is returned normally for the
        // caller to inspect.
        if (response.isSuccessful && (response.body()?.status == 1 || response.body()?.status == 0)) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Like getLoveQuotee, this relies only on HTTP success and does not check the body's status.
     */
    suspend fun getSwipeQuote(uid: String, otherUid: String): SwipeQuoteResponse {
        val response = api.getLoveQuoteData(UidTwoRequest(uid,otherUid))
        if (response.isSuccessful) {
            return response.body()!!
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Only status 1 is returned. A 2xx reply with any other status is turned into ApiException.
     */
    suspend fun getMyActivity(uid: String): MyActivityResponse {
        val response = api.getMyActivity(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as MyActivityResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun getAppSetting(): AppSettingResponse {
        val response = api.getAppSetting()
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as AppSettingResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * UidTwoRequest pairs the current user first and the other user second; the same order is used
     * by every two-user call in this class.
     */
    suspend fun getChatSetting(uid: String?, otherUid: String?): GetChatSettingResponse {
        val response = api.getChatSetting(UidTwoRequest(uid,otherUid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GetChatSettingResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Sends both flags in one request; the server is told the full chat and spotlight state each
     * time, not a single toggle.
     */
    suspend fun setChatSetting(uid: String?, otherUid: String?,chatFlag: Boolean, spotLightView: Boolean): GenericResponse {
        val response = api.setChatSetting(SetChatSettingRequest(uid,otherUid,chatFlag,spotLightView))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }


    suspend fun fetchMt(uid: String?): GetMt {
        val response = api.fetchMt(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GetMt
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Any 2xx reply is returned, including ones whose status reports a failure, so the caller must
     * read the status itself.
     */
    suspend fun generateBio(uid:String?): GenericResponse {
        val response = api.generateBio(Uid(uid))
        if (response.isSuccessful) {
            return response.body()!!
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Leaves the local database untouched; only the server-side match is removed.
     */
    suspend fun unMatchUser(uid: String?, otherUid : String?): GenericResponse {
        val response = api.unmatchUser(UidTwoRequest(uid,otherUid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * `position` names the image slot to remove on the server.
     */
    suspend fun deleteProfileImage(uid: String?, position: Int): DeleteImageResponse {
        val response = api.deleteProfileImage(DeleteImageRequest(uid,position))
        if (response.isSuccessful && response.body()?.status == 1) {
            // Replaces the cached image list with the list the server returns after deletion,
            // rather than editing the local list.
            database.userDao().updateProfileImage(uid!!,response.body()!!.profileImage)
            return response.body() as DeleteImageResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * Shares the pattern of the profile update methods below. Status 1 saves the new value both
     * remotely and in the local row, status 0 returns without changing the cache, and any other
     * outcome throws.
     */
    suspend fun userLookingForUpdate(uid: String,userLookingFor: String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,lookingFor=userLookingFor))
        // The local write happens only on status 1. For example, a status 0 reply leaves the
        // cached lookingFor value as it was.
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateLookingFor(uid,userLookingFor)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Each lifestyle field is sent by name, so the request is independent of argument order, while
     * the DAO call below is positional.
     */
    suspend fun userLifeStyleDetailsUpdate(uid: String,exercise: String,pet: String,sleepingStyle:String,smoking: String,drinking:String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid, exercise = exercise, pet = pet, smoking = smoking, sleepingStyle = sleepingStyle, drinking = drinking))
        if (response.isSuccessful && response.body()?.status == 1) {
            // The DAO takes these values positionally in this order: exercise,
            // drinking, smoking, pet, sleepingStyle.
            database.userDao().updateLifeStyleDetail(uid,exercise,drinking,smoking,pet,sleepingStyle)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * The same list instance goes to both the request and the DAO call.
     */
    suspend fun userKnownLanguageUpdate(uid: String,languagesKnown: ArrayList<String>): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,knownLanguage = languagesKnown))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateLanguagesKnown(uid,languagesKnown)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Freezing is applied to the cached row only after the server confirms with status 1.
     */
    suspend fun userFreezeAccountUpdate(uid: String,freezeAccount: Boolean): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,freezeAccount= freezeAccount))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateFreezeAccount(uid,freezeAccount)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * `lookingFor` is sent as `lat` and `location` as `long`. The DAO call receives them in that
     * same order, so the cached pair matches what was sent.
     */
    suspend fun userLocationUpdate(uid: String,lookingFor: String,location: String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,lat = lookingFor,long = location))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateLocationKnown(uid,lookingFor,location)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * No status check: any 2xx reply with a body is returned, whatever its status.
     */
    suspend fun customerBlockUser(uid: String,otherUid: String): GenericResponse {
        val response = api.canBlockUser(UidTwoRequest(uid,otherUid))
        if (response.isSuccessful) {
            // Casting a null body to GenericResponse throws, so an empty successful reply fails
            // here instead of returning null.
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * The three lists are stored locally in the same order they are sent, so the cached fields
     * match the server's.
     */
    suspend fun userInterestUpdate(uid: String,interest: List<String>,funFact: List<String>,favoriteActivities: List<String>): GetUser {
        // interest, funFact and favoriteActivities are the OTT, music and game lists.
        val response = api.updateProfile(UpdateProfileRequest(uid,ott = interest,music = funFact,game = favoriteActivities))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateInterest(uid,interest,funFact,favoriteActivities)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * Status 1 stores the new passion list locally and status 0 returns it unchanged; every other
     * outcome throws.
     */
    suspend fun userPassionUpdate(uid: String,passions: ArrayList<String>): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,passion = passions))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updatePassion(uid,passions)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * The voice note string is sent as given and cached unchanged on status 1.
     */
    suspend fun updateVoiceNote(uid: String,voiceNote: String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,voiceNote = voiceNote))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateVoiceNote(uid,voiceNote)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }



    /**
     * Same flow as updateVoiceNote, for the music link field.
     */
    suspend fun updateMusicLink(uid: String,musicLink: String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,musicLink = musicLink))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateMusicLink(uid,musicLink)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Unlike the other profile update methods, status 0 is not accepted here. Any status other
     * than 1 throws ApiException.
     */
    suspend fun updateBio(uid: String,bio: String): GetUser {
        val response = api.updateProfile(UpdateProfileRequest(uid,bio = bio))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().updateBio(uid,bio)
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * The request sets each field by name, while updateBasicDetail below takes them positionally.
     * Reordering either call without the other would store values under the wrong columns.
     */
    suspend fun userBasicDetailsUpdate(uid: String,userName: String,bio: String,userDateOfBirth:String,gender:String,orientation:String,height:String,pronunciation:String,zodiac:String) : GetUser {
        // The parameters carry, in order: education, gender, gender display, home, institution,
        // religion, work and height; the DAO call below stores them under those columns.
        val response = api.updateProfile(UpdateProfileRequest(uid,educationalQualification = userName,gender = bio,genderDisplay = userDateOfBirth,home = gender,institution = orientation,religiousBelief = height, work = pronunciation,height = zodiac))
        if (response.isSuccessful && response.body()?.status == 1) {
            // DAO arguments after uid, in order: gender, home, education, institution, work,
            // height, religion, gender display.
            database.userDao().updateBasicDetail(uid,bio,gender,userName,orientation,pronunciation,zodiac,height,userDateOfBirth)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Single entry point for caching a user row; every path that stores a full user calls this.
     */
    suspend fun insertUser2(insertInfo: User){
        database.userDao().insertUser(insertInfo)
    }

    /**
     * Status 1 caches the returned user before returning, so later profile updates find a local
     * row to patch. Status 0 returns without caching.
     */
    suspend fun userLogin(mobileNumber: String, deviceToken: String, deviceType: String): GetUser {
        val response = api.loginUser(UserLogin(mobileNumber, deviceToken, deviceType))
        if (response.isSuccessful && response.body()?.status == 1) {
            // Assumes a status-1 reply always carries a user; `!!` throws if the body is absent.
            insertUser2(response.body()!!.user)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Arguments are copied positionally into UserRegistration in the same order, so adding or
     * moving a parameter must be matched in the constructor call below.
     */
    suspend fun userRegistrationRepository(imageUrl: List<Int>,uniqueId: String,age: String,name:String,profileVisibility: Int,gender:String,customerLocation:String,customerLatitude: String,customerLongitude:String,orientation:String,
                                           location:String,bio:String,snap:String,latitude:String,longitude:String,deviceToken:String,deviceType:String,mobileNumber:String,musicPlatForm: ArrayList<String>,zodiac:String,height: String,pronunciation: String,userDateOfBirth: String,musicLink: String,voiceNote: String,interestInType: List<String>, entryPoint: List<String>, subscriptionSource: List<String>) : GetUser {
        val userRegistration = UserRegistration(imageUrl,uniqueId,age,name,profileVisibility,gender,customerLocation,customerLatitude,
            customerLongitude,orientation,location,bio,snap,latitude,longitude,deviceToken,deviceType,mobileNumber,musicPlatForm,zodiac,height,
            pronunciation,userDateOfBirth,musicLink,voiceNote,interestInType,entryPoint,subscriptionSource)
        // Success mirrors userLogin: status 1 caches the returned user, status 0 is returned
        // without caching, and anything else throws.
        val response = api.registerUser(userRegistration)
        if (response.isSuccessful && response.body()?.status == 1) {
            insertUser2(response.body()!!.user)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /** Sends the SIGNUP request; status 1 caches the user, as userRegistrationRepository does. */
    suspend fun signupUser(request: UserRequest) : GetUser {
        val response = api.signupUser(request)
        if (response.isSuccessful && response.body()?.status == 1) {
            insertUser2(response.body()!!.user)
            return response.body() as GetUser
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Cache-first lookup. A row already in the database is returned without any network call, so
     * it may be older than the server's data.
     */
    suspend fun getUserDetail(uid: String): UserDetailResult {
        // A null result means this uid was never cached or has been deleted by logout or
        // deleteAccount.
        val localUser = database.userDao().getUserById(uid)
        if (localUser != null) {
            return UserDetailResult.localDb(localUser)
        }

        // Only on a cache miss. A successful fetch is written to the database, so the next call
        // for the same uid is served locally.
        val response = api.getUser(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            insertUser2(response.body()!!.user)
            return UserDetailResult.fromNetwork(response.body()!!)
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Always goes to the network and never reads or writes the cache, for callers that need fresh
     * data.
     */
    suspend fun getUserNetwork(uid: String): GetUser {
        val response = api.getUser(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GetUser
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * On status 1 the local row is removed too, so a later getUserDetail for this uid goes back to
     * the network.
     */
    suspend fun deleteAccount(uid: String,reason: String,description: String): GenericResponse {
        // DeleteAccountRequest takes description, reason, uid, the reverse of this method's
        // parameter order.
        val response = api.deleteUser(DeleteAccountRequest(description,reason,uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().deleteUserById(uid)
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * The local user row is removed only on status 1. On status 0 the reply is returned and the
     * cached user stays.
     */
    suspend fun logout(uid: String): GenericResponse {
        val response = api.logout(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            database.userDao().deleteUserById(uid)
            return response.body() as GenericResponse
        } else if (response.isSuccessful && response.body()?.status == 0) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Any 2xx reply is returned whatever its status; an empty body makes the cast throw instead.
     */
    suspend fun setMtUi(uid: String,status: Int): GenericResponse {
        val response = api.setMtUiNotificationStatus(MtUiRequest(uid, status))
        if (response.isSuccessful) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun reportProfile(uid: String,reportedUid: String,blockUid: String,cause: String,reason: String): GenericResponse {
        // ReportProfileRequest is built as reason, reportedUid, blockUid, cause, uid, which
        // differs from the parameter order above.
        val response = api.reportProfile(ReportProfileRequest(reason, reportedUid, blockUid, cause, uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * AddBoostRequest receives the current user's uid first and the other user's second.
     */
    suspend fun addBoost(mMyUidString: String,mOtherUidString: String): GenericResponse {
        val response = api.addBoost(AddBoostRequest(mMyUidString, mOtherUidString))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }


    /**
     * LikeRequest takes page number, page limit, then uid. For example, page 2 with limit 20 asks
     * the server for the second batch of twenty.
     */
    suspend fun getLikes(uid: String?, pageNumber: Int, pageLimit: Int): LikeResponse {
        val response = api.getLikedUsers(LikeRequest(pageNumber, pageLimit, uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as LikeResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun decrementQuote(uid: String): GenericResponse {
        val response = api.decrementQuote(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * A left swipe is recorded only on the server; no local state changes.
     */
    suspend fun sendLeftSwipe(uid: String?, swipedUid: String?,swipedUidMobile: String?):GenericResponse{
        val response = api.rejectUser(LeftSwipeRequest(uid, swipedUid, swipedUidMobile))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * The same call serves likes and super likes, told apart by isSuperLikeCase. pushOtherUserUid
     * is passed through to the request as given.
     */
    suspend fun sendRightSwipe(uid: String?, swipedUid: String?,swipedUidMobile: String?,isSuperLikeCase: Boolean,pushOtherUserUid: String?):GenericResponse{
        val response = api.swipeRight(RightSwipeRequest(uid,swipedUid,swipedUidMobile,isSuperLikeCase,pushOtherUserUid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * ViewMeRequest keeps this order: viewer, viewed user, viewed user's mobile number.
     */
    suspend fun profileViewedByUser(viewedByUid:String,viewedUid : String,viewedMobile : String) : GenericResponse {
        val response = api.recordProfileView(ViewMeRequest(viewedByUid, viewedUid, viewedMobile))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * FeedbackRequest is built as uid, feedback, rating, not in the parameter order.
     */
    suspend fun sendFeedback(rating: Int,uid: String,feedback: String): GenericResponse {
        val response = api.rateUs(FeedbackRequest(uid,feedback,rating))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GenericResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Up to six images are read from `map` under the keys image1 through image6; any other key is
     * ignored.
     */
    suspend fun uploadProfileImages(
        userUid: String, videoUrl: String, bio: String, map:Map<String, MultipartBody.Part>): ImageUploadResponse {
        // bioBody is built from userUid and bioUserBody from bio. The API receives the three text
        // parts positionally as userUid, videoUrl, bio.
        val bioBody = userUid.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val videoUrlBody = videoUrl.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val bioUserBody = bio.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // A missing key gives a null part, which is passed to the API call as null for that slot.
        val file1 = map["image1"]
        val file2 = map["image2"]
        val file3 = map["image3"]
        val file4 = map["image4"]
        val file5 = map["image5"]
        val file6 = map["image6"]

            val response = api.uploadProfilePhotos(bioBody, videoUrlBody, bioUserBody, file1, file2, file3, file4, file5, file6)
            if (response.isSuccessful && response.body()?.status == 1) {
                // The cache takes the image list and bio the server returns, not the values sent,
                // so local data matches what the server stored.
                database.userDao().updateProfileImage(userUid,response.body()!!.profileImage)
                database.userDao().updateBio(userUid,response.body()!!.bio)
                return response.body() as ImageUploadResponse
            } else{
                throw ApiException(response.message().toString())
            }
    }

    /**
     * Only status 1 is returned; any other status throws with the HTTP reason phrase.
     */
    suspend fun getLikeCount(uid: String):GetLikeCountResponse{
        val response = api.getLikeCount(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as GetLikeCountResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    suspend fun getProfileCompleteness(uid: String): ProfileCompletenessResponse {
        val response = api.getProfileCompleteness(Uid(uid))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as ProfileCompletenessResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * MatchRequest takes uid then page number; paging is driven by the caller.
     */
    suspend fun getQuoteMatchList(uid: String?, pageNumber: Int): QuoteMatchResponse {
        val response = api.getMatchByLoveQuote(MatchRequest(uid, pageNumber))
        if (response.isSuccessful && response.body()?.status == 1) {
            return response.body() as QuoteMatchResponse
        } else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * chatNotificationRequest is built as otherUid, message, otherMobile, in the parameter order.
     */
    suspend fun sendChatNotification(otherUid:String,chatMessage:String,otherMobile: String) : GenericResponse {
        val response = api.sendChatNotification(chatNotificationRequest(otherUid, chatMessage,otherMobile))
        if (response.isSuccessful && response.body()?.status == 1) {
            // As in updateSelfieVerifyToDb, the tag applies only to the immediately following
            // Timber call.
            Timber.tag("chat_notification")
            Timber.d("message response")
            return response.body() as GenericResponse
        }
        else{
            throw ApiException(response.message().toString())
        }
    }

    /**
     * Fetches the match profile data from the API.
     *
     * @return MatchProfileResponse The match profile data.
     * @throws ApiException If the API call fails.
     */
    suspend fun getMatchProfile(uid: String?, receiverUid: String?): MatchProfileResponse {
        val result = api.getMatchProfile(UidTwoRequest(uid, receiverUid))

        // Checks success on the underlying OkHttp response. A null body or any status other than 1
        // falls through to the throw below.
        if (result.raw().isSuccessful) {
            result.body()?.let { responseBody ->
                if (responseBody.status == 1) {
                    return responseBody
                }
            }
        }

        // Reached on HTTP failure, an empty body or a status other than 1. The message comes from
        // the raw OkHttp response.
        throw ApiException(result.raw().message.toString())
    }

    /**
     * Fetches the user's music swipe data from the API.
     *
     * @return GetMusicSwipeResponse The response containing the music swipe data.
     * @throws ApiException If the API call fails or no data is found.
     */
    suspend fun getMusicSwipe(uid: String?, receiverUid: String?): GetMusicSwipeResponse {
        val result = api.getMusicData(UidTwoRequest(uid, receiverUid))

        // Retrofit leaves body() null on HTTP errors, so those reach the final throw. Inside the
        // let, status 0 and status 1 are both returned.
        result.body()?.let { responseBody ->
            if (result.raw().isSuccessful && responseBody.status == 1) {
                return responseBody
            } else if (result.raw().isSuccessful && responseBody.status == 0) {
                return responseBody
            } else {
                // Any status other than 0 or 1 ends here, with the raw response's reason phrase.
                throw ApiException(result.raw().message.toString())
            }
        }

        throw ApiException(result.raw().message.toString())
    }
    /**
     * Blocks a user using the provided API call.
     *
     * @return GenericResponse The response containing the status of the block operation.
     * @throws ApiException If the API call fails or no data is found.
     */
    suspend fun blockUser(uid: String?, receiverUid: String?): GenericResponse {
        val result = api.blockUser(UidTwoRequest(uid, receiverUid))
        // Unlike getMusicSwipe, only status 1 counts as success; status 0 throws inside the let.
        result.body()?.let { responseBody ->
            if (result.raw().isSuccessful && responseBody.status == 1) {
                return responseBody
            } else {
                throw ApiException(result.raw().message.toString())
            }
        }

        // Reached when there is no body, which is the case for any HTTP error reply.
        throw ApiException(result.raw().message.toString())
    }
}
