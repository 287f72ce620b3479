/*
 * Declares the app's backend calls as a Retrofit interface, which Retrofit turns into a working
 * client; each method maps one Kotlin call to one HTTP request, with its path, body type and reply
 * type fixed by annotations. Most methods are suspend functions returning Response<T>, so a
 * non-2xx status arrives as a value the caller must check with isSuccessful rather than as an
 * exception, and body() is then null with the payload in errorBody. Two methods break that
 * pattern: createPhonePePayment returns its body type directly and createRazorPayOrder returns a
 * Call. The interface holds no state; host and JSON conversion come from the Retrofit instance
 * that creates it. Several paths are shared by two methods that send different body types.
 */
package com.tortenor.dating.data.remote

import com.tortenor.dating.data.model.badge.BadgesResponse
import com.tortenor.dating.data.model.chat.AutoReplyRequest
import com.tortenor.dating.data.model.chat.AutoReplyResponse
import com.tortenor.dating.data.model.chat.ConversationList
import com.tortenor.dating.data.model.persona.MyPersonaResponse
import com.tortenor.dating.data.model.persona.PersonaChatResponse
import com.tortenor.dating.data.model.persona.PersonaListResponse
import com.tortenor.dating.data.model.persona.PersonaQuestionsResponse
import com.tortenor.dating.data.model.request.AddBenefitRequest
import com.tortenor.dating.data.model.request.AttemptVisitRequest
import com.tortenor.dating.data.model.request.BuyCouponRequest
import com.tortenor.dating.data.model.request.CategoryWiseCouponRequest
import com.tortenor.dating.data.model.request.CreateSongRequest
import com.tortenor.dating.data.model.request.DeleteAccountRequest
import com.tortenor.dating.data.model.request.DeleteImageRequest
import com.tortenor.dating.data.model.request.FeedbackRequest
import com.tortenor.dating.data.model.request.FirebaseTokenRequest
import com.tortenor.dating.data.model.request.GetSongByMoodRequest
import com.tortenor.dating.data.model.request.LanguageRequest
import com.tortenor.dating.data.model.request.LeftSwipeRequest
import com.tortenor.dating.data.model.request.LikeRequest
import com.tortenor.dating.data.model.request.LoveQuoteeRequest
import com.tortenor.dating.data.model.request.MatchRequest
import com.tortenor.dating.data.model.request.MobileOTPLogin
import com.tortenor.dating.data.model.request.MtUiRequest
import com.tortenor.dating.data.model.request.NotificationStatusRequest
import com.tortenor.dating.data.model.request.PageNumber
import com.tortenor.dating.data.model.request.PageNumberAndUidRequest
import com.tortenor.dating.data.model.request.PageNumberWithUidRequest
import com.tortenor.dating.data.model.request.PersonaChatRequest
import com.tortenor.dating.data.model.request.PhonePePaymentRequest
import com.tortenor.dating.data.model.request.PreferenceRequest
import com.tortenor.dating.data.model.request.QuizAnswerRequest
import com.tortenor.dating.data.model.request.RazorPayOrderIdRequest
import com.tortenor.dating.data.model.request.ReportProfileRequest
import com.tortenor.dating.data.model.request.ReportSelfieRequest
import com.tortenor.dating.data.model.request.RightSwipeRequest
import com.tortenor.dating.data.model.request.SendFiiLikeRequest
import com.tortenor.dating.data.model.request.SendLoveQuoteeRequest
import com.tortenor.dating.data.model.request.SendMessageCountRequest
import com.tortenor.dating.data.model.request.SendMobileNumber
import com.tortenor.dating.data.model.request.SendSongRequest
import com.tortenor.dating.data.model.request.SendSuperLikeRequest
import com.tortenor.dating.data.model.request.SetChatSettingRequest
import com.tortenor.dating.data.model.request.SongLanguagePreferenceRequest
import com.tortenor.dating.data.model.request.SongsListByFilterOptionsRequest
import com.tortenor.dating.data.model.request.SwipeProfileRequest
import com.tortenor.dating.data.model.request.Uid
import com.tortenor.dating.data.model.request.UidMobileRequest
import com.tortenor.dating.data.model.request.UidTwoRequest
import com.tortenor.dating.data.model.request.UpdatePersonaQuestionRequest
import com.tortenor.dating.data.model.request.UpdateProfileRequest
import com.tortenor.dating.data.model.request.UpdateSelfieRequest
import com.tortenor.dating.data.model.request.UserLogin
import com.tortenor.dating.data.model.request.UserRegistration
import com.tortenor.dating.data.model.request.UserRequest
import com.tortenor.dating.data.model.request.UserSettingsRequest
import com.tortenor.dating.data.model.request.ViewAllSongByTypeRequest
import com.tortenor.dating.data.model.request.ViewMeRequest
import com.tortenor.dating.data.model.request.WriteAISongDescription
import com.tortenor.dating.data.model.request.chatNotificationRequest
import com.tortenor.dating.data.model.response.AddBoostRequest
import com.tortenor.dating.data.model.response.AllSongListResponse
import com.tortenor.dating.data.model.response.ApiResponse
import com.tortenor.dating.data.model.response.AppSettingResponse
import com.tortenor.dating.data.model.response.ChatImageResponse
import com.tortenor.dating.data.model.response.CouponCategoryResponse
import com.tortenor.dating.data.model.response.CreateSongResponse
import com.tortenor.dating.data.model.response.DeleteImageResponse
import com.tortenor.dating.data.model.response.ExploreAllCouponResponse
import com.tortenor.dating.data.model.response.FiiLikesResponse
import com.tortenor.dating.data.model.response.TortenorSelectResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetChatSettingResponse
import com.tortenor.dating.data.model.response.GetLikeCountResponse
import com.tortenor.dating.data.model.response.GetLoveQuoteeListResponse
import com.tortenor.dating.data.model.response.GetMt
import com.tortenor.dating.data.model.response.GetMusicSwipeResponse
import com.tortenor.dating.data.model.response.GetMyCouponResponse
import com.tortenor.dating.data.model.response.GetOwnSongResponse
import com.tortenor.dating.data.model.response.GetPreferenceResponse
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.model.response.ImageUploadResponse
import com.tortenor.dating.data.model.response.LikeResponse
import com.tortenor.dating.data.model.response.LoveTarotResponse
import com.tortenor.dating.data.model.response.MatchProfileResponse
import com.tortenor.dating.data.model.response.MusicPlayListResponse
import com.tortenor.dating.data.model.response.MyActivityResponse
import com.tortenor.dating.data.model.response.NotificationStatusResponse
import com.tortenor.dating.data.model.response.OfferResponse
import com.tortenor.dating.data.model.response.PhonePePaymentResponse
import com.tortenor.dating.data.model.response.ProfileCompletenessResponse
import com.tortenor.dating.data.model.response.ProfileWithTortenorTunesResponse
import com.tortenor.dating.data.model.response.QuoteMatchResponse
import com.tortenor.dating.data.model.response.RazorPayOrderIdResponse
import com.tortenor.dating.data.model.response.SettingsResponse
import com.tortenor.dating.data.model.response.SongFilterOptionsResponse
import com.tortenor.dating.data.model.response.SwipeQuoteResponse
import com.tortenor.dating.data.model.response.UpdateSelfieResponse
import com.tortenor.dating.data.model.response.VoiceNoteResponse
import com.tortenor.dating.data.model.response.WhatsAppNumberExistCheckResponse
import com.tortenor.dating.data.model.response.juspay.JusPayResponse
import com.tortenor.dating.data.model.response.quiz.AnswerResponse
import com.tortenor.dating.data.model.response.quiz.TortenorScoreResultResponse
import com.tortenor.dating.data.model.response.quiz.QuestionResponse
import com.tortenor.dating.data.model.response.swipe.SwipeProfileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path here except the one on getAutoReplies starts with "/", so Retrofit resolves it
 * against the host of the base URL and drops any path segments the base URL carries.
 */
interface Api {

    /**
     * Shares its path with signupUser; the two differ only in which model is serialized as the
     * JSON body, and both parse the reply as GetUser.
     */
    @POST("/api/v4/user/userregistration")
    suspend fun registerUser(@Body request: UserRegistration): Response<GetUser>

    /** The SIGNUP request PassionFragment builds, sent to the registration endpoint. */
    @POST("/api/v4/user/userregistration")
    suspend fun signupUser(@Body request: UserRequest): Response<GetUser>

    /**
     * Posts the mobile number wrapped in SendMobileNumber; the reply is parsed as GetUser, the
     * same model the login and registration calls return.
     */
    @POST("/api/v4/user/sendotp")
    suspend fun sendOtp(@Body request: SendMobileNumber): Response<GetUser>


    /**
     * Completes the mobile sign-in with a MobileOTPLogin body; like sendOtp it reads the reply as
     * GetUser, so one model type serves both steps.
     */
    @POST("/api/v4/user/mobilelogin")
    suspend fun loginWithMobileOtp(@Body request: MobileOTPLogin): Response<GetUser>


    /**
     * Login on the newlogin path with a UserLogin body, separate from the mobilelogin path above.
     */
    @POST("/api/v4/user/newlogin")
    suspend fun loginUser(@Body request: UserLogin): Response<GetUser>


    /**
     * Fetches quiz questions; unlike the other quiz calls the body is a LanguageRequest rather
     * than a Uid.
     */
    @POST("/api/v4/user/getQuestion")
    suspend fun getQuestion(@Body request: LanguageRequest): Response<QuestionResponse>

    /**
     * Reads stored answers for one Uid; sendQuizAnswer writes them and getQuizResult reads the
     * score, so a screen that shows answers after saving must call this again.
     */
    @POST("/api/v4/user/getAnswer")
    suspend fun getAnswer(@Body request: Uid): Response<AnswerResponse>


    /**
     * Only a GenericResponse comes back, so the saved answers are not echoed and must be reread
     * through getAnswer if needed.
     */
    @POST("/api/v4/user/sendAnswer")
    suspend fun sendQuizAnswer(@Body request: QuizAnswerRequest): Response<GenericResponse>

    /**
     * Reads the score as TortenorScoreResultResponse, taking the same UidTwoRequest body used by
     * blockUser, getMatchProfile, unmatchUser and the other two-id calls.
     */
    @POST("/api/v4/user/getResult")
    suspend fun getQuizResult(@Body request: UidTwoRequest): Response<TortenorScoreResultResponse>

    @POST("/api/v4/user/{uid}/updatePersonaQuestions")
    suspend fun updatePersonaQuestions(
        @Path("uid") uid: String,
        @Body request: UpdatePersonaQuestionRequest
    ): Response<GenericResponse>

    /**
     * Loads the profile for a Uid body as GetUser, the same reply model registration and login
     * return.
     */
    @POST("/api/v4/user/getUser")
    suspend fun getUser(
        @Body request: Uid
    ): Response<GetUser>

    /**
     * Posts only the Uid to the logout path; clearing anything held on the device is not part of
     * this call.
     */
    @POST("/api/v4/user/logout")
    suspend fun logout(
        @Body dataModel: Uid
    ): Response<GenericResponse>

    /**
     * Fetches the swipe deck as SwipeProfileResponse; the trailing comma after the parameter is
     * valid Kotlin and changes nothing.
     */
    @POST("/api/v4/user/getSwipeData")
    suspend fun getSwipeProfile(
        @Body request: SwipeProfileRequest,
    ): Response<SwipeProfileResponse>

    /**
     * Takes PageNumberAndUidRequest, so the caller supplies the page along with the uid; the reply
     * model is TortenorSelectResponse.
     */
    @POST("/api/v4/user/getProfileViewData")
    suspend fun getProfileViewData(
        @Body request: PageNumberAndUidRequest,
    ): Response<TortenorSelectResponse>

    /**
     * Sends no body, path parameter or query, so nothing user-specific is in the request; the
     * reply is parsed as AppSettingResponse.
     */
    @GET("/api/v4/payment/appSetting")
    suspend fun getAppSetting(): Response<AppSettingResponse>

    /**
     * suspend on its own line before fun is still one modifier plus declaration in Kotlin, so this
     * is a suspend call like the others; the reply model is LoveTarotResponse.
     */
    @POST("/api/v4/user/gettoken")
    suspend
    fun getToken(
        @Body request: Uid
    ): Response<LoveTarotResponse>


    /**
     * Returns the body type directly, so on a non-2xx status or a parse failure Retrofit throws
     * (HttpException for the status) and the caller must catch it, having no Response to inspect.
     */
    @POST("/api/v4/payment/create-phonePay-payment")
    suspend fun createPhonePePayment(@Body request: PhonePePaymentRequest): PhonePePaymentResponse


    /**
     * Sends the same PhonePePaymentRequest body as createPhonePePayment but wraps the reply in
     * Response, so failures here come back as a status the caller checks instead of an exception.
     */
    @POST("/api/v4/payment/create-jusPay-payment")
    suspend fun createJusPayPayment(@Body request: PhonePePaymentRequest): Response<JusPayResponse>


    /**
     * Posts to the same updateProfile path as updateProfile with only a FirebaseTokenRequest body;
     * Response<Void> means Retrofit discards the reply body, so only the status code is usable.
     */
    @POST("/api/v4/user/updateProfile")
    suspend fun updateFirebaseToken(@Body tokenUpdateRequest: FirebaseTokenRequest): Response<Void>

    /**
     * setNotificationStatus and setMtUiNotificationStatus hit one path and differ only in the
     * serialized body; both read the reply as GenericResponse.
     */
    @POST("/api/v4/analytics/setNotificationStatus")
    suspend fun setNotificationStatus(
        @Body model: NotificationStatusRequest
    ): Response<GenericResponse>

    @POST("/api/v4/analytics/setNotificationStatus")
    suspend fun setMtUiNotificationStatus(@Body model: MtUiRequest): Response<GenericResponse>

    /**
     * Reads the status back by Uid as NotificationStatusResponse, a richer model than the
     * GenericResponse the two setters receive.
     */
    @POST("/api/v4/analytics/getNotificationStatus")
    suspend fun getNotificationStatus(
        @Body model: Uid
    ): Response<NotificationStatusResponse>


    /**
     * Same path as updateFirebaseToken, but this one parses the reply as GetUser, so the caller
     * gets a user model back instead of only a status.
     */
    @POST("/api/v4/user/updateProfile")
    suspend fun updateProfile(
        @Body request: UpdateProfileRequest
    ): Response<GetUser>

    /**
     * Returns ProfileCompletenessResponse for the posted Uid.
     */
    @POST("/api/v4/user/getProfileCompleteness")
    suspend fun getProfileCompleteness(@Body request: Uid): Response<ProfileCompletenessResponse>

    /**
     * Read half of the preference pair; updateCustomerPreference only answers with
     * GenericResponse, so a screen that wants the stored values after saving must call this again.
     */
    @POST("/api/v4/user/customerGetPreference")
    suspend fun getCustomerPreference(@Body request: Uid): Response<GetPreferenceResponse>

    @POST("/api/v4/user/customerUpdatePreference")
    suspend fun updateCustomerPreference(@Body request: PreferenceRequest): Response<GenericResponse>

    /**
     * Sends a SendSuperLikeRequest and gets only GenericResponse back.
     */
    @POST("/api/v4/user/customerSuperLike")
    suspend fun sendSuperLike(@Body request: SendSuperLikeRequest): Response<GenericResponse>

    /**
     * Posts SendMessageCountRequest to the getmessageios path; the reply model is GenericResponse.
     */
    @POST("/api/v4/user/getmessageios")
    suspend fun getMessageCount(
        @Body request: SendMessageCountRequest
    ): Response<GenericResponse>

    /**
     * Liked users come back as LikeResponse for the filters carried in LikeRequest.
     */
    @POST("/api/v4/user/getlikedusernew")
    suspend fun getLikedUsers(@Body request: LikeRequest): Response<LikeResponse>

    /**
     * Posts the Uid to the mt path and parses GetMt; addBoost shares the same mt prefix.
     */
    @POST("/api/v4/mt/fetchMt")
    suspend fun fetchMt(
        @Body request: Uid
    ): Response<GetMt>

    /**
     * Love-quote calls: this one reads quote data for a UidTwoRequest, getMatchByLoveQuote turns a
     * MatchRequest into QuoteMatchResponse, fetchLoveQuotes lists quotes, and sendLoveQuote posts
     * one.
     */
    @POST("/api/v4/user/getlovequotedata")
    suspend fun getLoveQuoteData(@Body request: UidTwoRequest): Response<SwipeQuoteResponse>


    @POST("/api/v4/user/getMatchByLoveQuote")
    suspend fun getMatchByLoveQuote(@Body model: MatchRequest): Response<QuoteMatchResponse>


    @POST("/api/v4/user/fetchquote")
    suspend fun fetchLoveQuotes(@Body request: LoveQuoteeRequest): Response<GetLoveQuoteeListResponse>


    /**
     * Right swipe posts to swipeuser; rejectUser is the left-swipe call on rejectuser, and
     * rewindReject on customerRewindReject takes the two-id body.
     */
    @POST("/api/v4/user/swipeuser")
    suspend fun swipeRight(
        @Body request: RightSwipeRequest
    ): Response<GenericResponse>

    @POST("/api/v4/user/sendquote")
    suspend fun sendLoveQuote(@Body request: SendLoveQuoteeRequest): Response<GenericResponse>

    @POST("/api/v4/user/rejectuser")
    suspend fun rejectUser(@Body request: LeftSwipeRequest): Response<GenericResponse>

    /**
     * AddBoostRequest is imported from the response model package but is sent here as the JSON
     * body.
     */
    @POST("/api/v4/mt/addBoost")
    suspend fun addBoost(@Body request: AddBoostRequest): Response<GenericResponse>

    /**
     * The query string is fixed inside the annotation, so Retrofit sends it as part of the
     * relative URL; this call and getSecureDataGcp differ only by for=aws versus for=gcp and share
     * ApiResponse.
     */
    @GET("/api/v4/user/getSecureData?for=aws")
    suspend fun getSecureDataAws(): Response<ApiResponse>

    @GET("/api/v4/user/getSecureData?for=gcp")
    suspend fun getSecureDataGcp(): Response<ApiResponse>

    /**
     * Offer data for the posted Uid as OfferResponse; setAttemptVisit below writes to the same
     * offer prefix.
     */
    @POST("/api/v4/offer/offer")
    suspend fun getOffer(
        @Body model: Uid
    ): Response<OfferResponse>

    @POST("/api/v4/offer/setattemptvisit")
    suspend fun setAttemptVisit(
        @Body model: AttemptVisitRequest
    ): Response<GenericResponse>

    /**
     * Write half of the settings pair; getUserSettings reads them back as SettingsResponse.
     */
    @POST("/api/v4/user/settingUser")
    suspend fun updateUserSettings(
        @Body request: UserSettingsRequest
    ): Response<GenericResponse>

    @POST("/api/v4/user/getsettinguser")
    suspend fun getUserSettings(@Body request: Uid): Response<SettingsResponse>

    /**
     * Profile and selfie reports use separate request models and paths but both answer with
     * GenericResponse.
     */
    @POST("/api/v4/user/customerReportProfile")
    suspend fun reportProfile(
        @Body dataModel: ReportProfileRequest
    ): Response<GenericResponse>

    @POST("/api/v4/user/customerReportSelfie")
    suspend fun reportSelfie(@Body request: ReportSelfieRequest): Response<GenericResponse>

    /**
     * JSON check of a selfie returning UpdateSelfieResponse; the image itself goes through the
     * multipart updateSelfie call.
     */
    @POST("/api/v4/user/verifySelfie")
    suspend fun verifySelfie(@Body request: UpdateSelfieRequest): Response<UpdateSelfieResponse>

    @Multipart
    @POST("/api/v4/user/updateSelfie")
    suspend fun updateSelfie(
        @Part("uid") uid: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<GenericResponse>

    /**
     * canBlockUser and blockUser take the same UidTwoRequest, so one request object can be reused
     * for the check and the block.
     */
    @POST("/api/v4/user/blockUser")
    suspend fun blockUser(@Body request: UidTwoRequest): Response<GenericResponse>

    @POST("/api/v4/user/can-block-user")
    suspend fun canBlockUser(@Body request: UidTwoRequest): Response<GenericResponse>

    /**
     * Account deletion with a DeleteAccountRequest body.
     */
    @POST("/api/v4/user/deleteUser")
    suspend fun deleteUser(@Body dataModel: DeleteAccountRequest): Response<GenericResponse>

    /**
     * Profile of the other user in a UidTwoRequest, parsed as MatchProfileResponse.
     */
    @POST("/api/v4/user/getMatchProfile")
    suspend fun getMatchProfile(@Body request: UidTwoRequest): Response<MatchProfileResponse>

    @POST("/api/v4/user/customerRewindReject")
    suspend fun rewindReject(@Body request: UidTwoRequest): Response<GenericResponse>

    /**
     * Like count for one Uid as GetLikeCountResponse.
     */
    @POST("/api/v4/user/getLikeCount")
    suspend fun getLikeCount(@Body request: Uid): Response<GetLikeCountResponse>

    /**
     * Unmatch uses the same two-id body as blockUser.
     */
    @POST("/api/v4/user/unmatchUser")
    suspend fun unmatchUser(
        @Body request: UidTwoRequest
    ): Response<GenericResponse>

    /**
     * Sends only the Uid; the reply is a GenericResponse, so any generated text arrives in that
     * model's fields.
     */
    @POST("/api/v4/user/generateBio")
    suspend fun generateBio(@Body request: Uid): Response<GenericResponse>

    /**
     * Activity list for one Uid as MyActivityResponse.
     */
    @POST("/api/v4/user/myActivity")
    suspend fun getMyActivity(@Body request: Uid): Response<MyActivityResponse>

    /**
     * Records a view with a ViewMeRequest body on profileViewByUser.
     */
    @POST("/api/v4/user/profileViewByUser")
    suspend fun recordProfileView(@Body request: ViewMeRequest): Response<GenericResponse>

    @POST("/api/v4/user/decrementQuote")
    suspend fun decrementQuote(@Body request: Uid): Response<GenericResponse>

    /**
     * Adds a benefit described by AddBenefitRequest; the reply is only GenericResponse.
     */
    @POST("/api/v4/user/addbenefit")
    suspend fun addBenefit(@Body request: AddBenefitRequest): Response<GenericResponse>

    /**
     * Feedback posted to the rateus path.
     */
    @POST("/api/v4/user/rateus")
    suspend fun rateUs(@Body request: FeedbackRequest): Response<GenericResponse>

    /**
     * Stores the song language choice; later music lists are read through the calls below.
     */
    @POST("/api/v4/music/songLanguagePreference")
    suspend fun setSongLanguagePreference(
        @Body request: SongLanguagePreferenceRequest
    ): Response<GenericResponse>

    /**
     * Plain GET with no parameters for the playlist.
     */
    @GET("/api/v4/music/get-playlist")
    suspend fun getMusicPlaylist(): Response<MusicPlayListResponse>

    @POST("/api/v4/music/get-music-data")
    suspend fun getMusicData(@Body request: UidTwoRequest): Response<GetMusicSwipeResponse>

    @POST("/api/v4/music/send-song")
    suspend fun sendSong(@Body request: SendSongRequest): Response<GenericResponse>

    /**
     * getRecommendedSongs, getSongsByFilter, getViewAllSongs and getSimilarSongs all parse
     * AllSongListResponse, so one model and list renderer can serve all four.
     */
    @POST("/api/v4/music/get-recomended-song")
    suspend fun getRecommendedSongs(@Body request: Uid): Response<AllSongListResponse>

    @POST("/api/v4/music/songFilterOption")
    suspend fun getSongsByFilter(@Body request: SongsListByFilterOptionsRequest) : Response<AllSongListResponse>

    @POST("/api/v4/music/viewAllSong")
    suspend fun getViewAllSongs(@Body request: ViewAllSongByTypeRequest): Response<AllSongListResponse>

    @POST("/api/v4/music/similar-song")
    suspend fun getSimilarSongs(@Body request: GetSongByMoodRequest): Response<AllSongListResponse>

    @POST("/api/v4/music/getAllCategory")
    suspend fun getAllSongCategories() : Response<SongFilterOptionsResponse>

    /**
     * Song creation with CreateSongRequest, answered with CreateSongResponse.
     */
    @POST("/api/v4/music/create-song")
    suspend fun createSong(@Body request: CreateSongRequest): Response<CreateSongResponse>

    /**
     * Coupon purchase; the reply is GenericResponse.
     */
    @POST("/api/v4/coupon/buy-coupon")
    suspend fun buyCoupon(@Body buyCouponRequest: BuyCouponRequest) : Response<GenericResponse>

    /**
     * Bodyless POST like getAllSongCategories, so an empty body is sent.
     */
    @POST("/api/v4/coupon/getAllCategories")
    suspend fun getAllCouponCategories() : Response<CouponCategoryResponse>

    /**
     * getCategoryWiseCoupons and getBestOffers share ExploreAllCouponResponse, so both lists parse
     * the same way.
     */
    @POST("/api/v4/coupon/get-Categories-offer")
    suspend fun getCategoryWiseCoupons(@Body pageNumber: CategoryWiseCouponRequest) : Response<ExploreAllCouponResponse>
    @POST("/api/v4/coupon/get-my-coupon")
    suspend fun getMyCoupons(@Body uid: Uid) : Response<GetMyCouponResponse>
    @POST("/api/v4/coupon/getBestOffers")
    suspend fun getBestOffers(@Body pageNumber: PageNumber) : Response<ExploreAllCouponResponse>

    /**
     * Posts the Uid to the is-mobile path and parses WhatsAppNumberExistCheckResponse.
     */
    @POST("/api/v4/coupon/is-mobile")
    suspend fun isMobileRegistered(@Body uid: Uid) : Response<WhatsAppNumberExistCheckResponse>

    /**
     * Sends the coupon using a UidMobileRequest body.
     */
    @POST("/api/v4/coupon/send-wow-coupon")
    suspend fun sendWowCoupon(@Body request: UidMobileRequest) : Response<GenericResponse>

    /**
     * Posts a WriteAISongDescription to the generateShirtMusic path; the reply is only
     * GenericResponse.
     */
    @POST("/api/v4/music/generateShirtMusic")
    suspend fun generateShirtMusic(@Body request: WriteAISongDescription) : Response<GenericResponse>

    /**
     * Chat settings pair: the setter takes SetChatSettingRequest, the getter takes a UidTwoRequest
     * and returns GetChatSettingResponse.
     */
    @POST("/api/v4/user/setChatSetting")
    suspend fun setChatSetting(@Body request: SetChatSettingRequest) : Response<GenericResponse>

    @POST("/api/v4/user/getChatSetting")
    suspend fun getChatSetting(@Body request: UidTwoRequest) : Response<GetChatSettingResponse>

    /**
     * The background list is parsed with GetLoveQuoteeListResponse, the same model fetchLoveQuotes
     * uses.
     */
    @GET("/api/v4/music/get-music-background")
    suspend fun getMusicBackground() : Response<GetLoveQuoteeListResponse>

    /**
     * Same multipart shape as updateSelfie, but the text part is named "user" and the reply is
     * ChatImageResponse.
     */
    @Multipart
    @POST("/api/v4/chat/image-upload")
    suspend fun uploadChatImage(
        @Part("user") user: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<ChatImageResponse>

    /**
     * Not a suspend function: the returned Call does nothing until the caller runs execute, which
     * blocks the thread, or enqueue, which calls back later; a Call runs only once, so a retry
     * needs clone().
     */
    @POST("/api/v4/user/createOrder")
    fun createRazorPayOrder(@Body request: RazorPayOrderIdRequest): Call<RazorPayOrderIdResponse>

    /**
     * The uid is placed in the path and URL-encoded; this GET sends no body.
     */
    @GET("/api/v4/user//getPersonaDetails/{uid}")
    suspend fun getPersonaDetails(@Path("uid") uid: String): Response<MyPersonaResponse>

    /**
     * A POST whose only input is the path uid, so Retrofit sends an empty body.
     */
    @POST("/api/v4/user//explorePersona/{uid}")
    suspend fun explorePersonas(@Path("uid") uid: String): Response<PersonaListResponse>

    /**
     * Starts a persona chat from a PersonaChatRequest, returning PersonaChatResponse.
     */
    @POST("/api/v4/user/createPersonaChat")
    suspend fun createPersonaChat(@Body request: PersonaChatRequest): Response<PersonaChatResponse>

    /**
     * Reads questions with the uid in the path; updatePersonaQuestions writes them back using the
     * same path shape.
     */
    @GET("/api/v4/user/{uid}/getPersonaQuestions")
    suspend fun getPersonaQuestions(@Path("uid") uid: String): Response<PersonaQuestionsResponse>

    /**
     * Posts a chatNotificationRequest and gets GenericResponse back.
     */
    @POST("/api/v4/user/chatNotification")
    suspend fun sendChatNotification(@Body model: chatNotificationRequest) : Response<GenericResponse>

    /**
     * Voice upload follows the updateSelfie pattern: a named "uid" text part plus an unnamed file
     * part built by the caller.
     */
    @Multipart
    @POST("/api/v4/user/uploadVoice")
    suspend fun uploadVoice(
        @Part("uid") uid: RequestBody,
        @Part voice: MultipartBody.Part
    ): Response<VoiceNoteResponse>

    @Headers("x-api-key: API_KEY_PLACEHOLDER")
    @POST("v1/api/chat/replies")
    suspend fun getAutoReplies(@Body request: AutoReplyRequest): Response<AutoReplyResponse>

    /**
     * The three values become URL query parameters, e.g. uid "u1", page 2, limit 20 gives
     * ?currentUserId=u1&page=2&limit=20.
     */
    @GET("/api/v4/chat/conversation")
    suspend fun getConversations(
        @Query("currentUserId") uid: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ConversationList>

    /**
     * Own songs are read page by page using PageNumberWithUidRequest.
     */
    @POST("/api/v4/music/get-own-song")
    suspend fun getOwnSongs(@Body request: PageNumberWithUidRequest) : Response<GetOwnSongResponse>

    /**
     * Posts the Uid to the PeopleWithFlutrrTunes path and parses ProfileWithTortenorTunesResponse.
     */
    @POST("/api/v4/music/PeopleWithFlutrrTunes")
    suspend fun getPeopleWithTortenorTunes(@Body uid: Uid) : Response<ProfileWithTortenorTunesResponse>

    @Multipart
    @POST("/api/v4/user/uploadProfilePhotos")
    suspend fun uploadProfilePhotos(
        @Part("uid") uid: RequestBody,
        @Part("bio") bio: RequestBody,
        @Part("firstRegistration") firstRegistration: RequestBody,
        @Part image1: MultipartBody.Part?,
        @Part image2: MultipartBody.Part?,
        @Part image3: MultipartBody.Part?,
        @Part image4: MultipartBody.Part?,
        @Part image5: MultipartBody.Part?,
        @Part image6: MultipartBody.Part?
    ): Response<ImageUploadResponse>

    /**
     * Removes one image described by DeleteImageRequest and returns DeleteImageResponse.
     */
    @POST("/api/v4/user/deleteprofileimage")
    suspend fun deleteProfileImage(@Body request: DeleteImageRequest): Response<DeleteImageResponse>

    /**
     * Sends a FiiLike as a JSON body; getFiiLikes reads them back with the uid in the path.
     */
    @POST("/api/v4/user/sendFiiLike")
    suspend fun sendFiiLike(
        @Body request: SendFiiLikeRequest
    ): Response<GenericResponse>

    @GET("/api/v4/user//getFiiLike/{uid}")
        suspend fun getFiiLikes(@Path("uid") uid: String): Response<FiiLikesResponse>

    /**
     * Badges for the uid in the path, parsed as BadgesResponse.
     */
    @GET("/api/v4/user//badges/{uid}")
    suspend fun getBadges(@Path("uid") uid: String): Response<BadgesResponse>
}
