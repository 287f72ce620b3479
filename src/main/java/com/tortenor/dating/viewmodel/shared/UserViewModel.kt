/*
 * Holds screen state as public MutableLiveData fields and fills them through UserRepository. Most
 * methods pass one repository call to handleApi along with a single target LiveData and the
 * inherited errorMessage, so a screen observes the field that matches the action it started. A few
 * methods return early once their target already holds a value. getQuoteMatch keeps its own paging
 * state across calls and appends each page into one cached response. The local Mt held in mtState
 * must be set with setMt before either decrement method runs, and video thumbnail addresses are
 * built from a pasted link without calling the repository.
 */
package com.tortenor.dating.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.data.local.Entities.Mt
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.model.response.AppSettingResponse
import com.tortenor.dating.data.model.response.GenericResponse
import com.tortenor.dating.data.model.response.GetChatSettingResponse
import com.tortenor.dating.data.model.response.GetLikeCountResponse
import com.tortenor.dating.data.model.response.GetLoveQuoteeListResponse
import com.tortenor.dating.data.model.response.GetMt
import com.tortenor.dating.data.model.response.GetUser
import com.tortenor.dating.data.model.response.MyActivityResponse
import com.tortenor.dating.data.model.response.ProfileCompletenessResponse
import com.tortenor.dating.data.model.response.QuoteMatchResponse
import com.tortenor.dating.data.model.response.SwipeQuoteResponse
import com.tortenor.dating.data.model.response.UpdateSelfieResponse
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.handleApi
import com.tortenor.dating.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The repository is the only data source; loading and errorMessage, used below, come from
 * BaseViewModel.
 */
class UserViewModel(
    val repository: UserRepository,
) : BaseViewModel() {

    /**
     * Filled only by getUser; a failed fetch leaves the previous value in place and sets no error
     * message.
     */
    val userDetail = MutableLiveData<UserDetailResult>()
    val userNetwork = MutableLiveData<GetUser>()
    /**
     * Same request as userNetwork but a separate target, so screens observing the two fields don't
     * receive each other's results.
     */
    val userNetworkMatch = MutableLiveData<GetUser>()
    val mt = MutableLiveData<GetMt>()
    /**
     * Local Mt set by setMt and changed in place by the decrement methods; unlike mt, it is never
     * loaded from the repository in this class.
     */
    val mtState = MutableLiveData<Mt>()
    val lookingForUpdate = MutableLiveData<GetUser>()
    val musicLinkUpdate = MutableLiveData<GetUser>()
    val voiceNoteUpdate = MutableLiveData<GetUser>()
    val basicDetailsUpdate = MutableLiveData<GetUser>()
    val lifeStyleUpdate = MutableLiveData<GetUser>()
    val interestUpdate = MutableLiveData<GetUser>()
    val feedback = MutableLiveData<GenericResponse>()
    /**
     * Shared by sendLeftSwipe and sendRightSwipe, so the field alone doesn't tell an observer
     * which swipe produced a result.
     */
    val swipe = MutableLiveData<GenericResponse>()
    val boost = MutableLiveData<GenericResponse>()
    val reportProfile = MutableLiveData<GenericResponse>()
    val profileViewed = MutableLiveData<GenericResponse>()
    val logout = MutableLiveData<GenericResponse>()

    val profileCompleteness =
        MutableLiveData<ProfileCompletenessResponse>()
    /**
     * This is an alias, not a read-only view: it is the same object as profileCompleteness, so a
     * write through either name reaches observers of both.
     */
    val profileCompletenessLiveData = profileCompleteness

    val unmatch = MutableLiveData<GenericResponse>()
    val block = MutableLiveData<GenericResponse>()

    val chatSetting =
        MutableLiveData<GetChatSettingResponse>()

    val chatSettingUpdate =
        MutableLiveData<GenericResponse>()

    val selfieUpdate = MutableLiveData<UpdateSelfieResponse>()

    val thumbnailUrl = MutableLiveData<String>()
    /**
     * Same object as thumbnailUrl.
     */
    val thumbnailUrlLiveData = thumbnailUrl
    /**
     * Set to true when the last link passed to loadQuoteThumbnail had no recognisable video id,
     * and to false when it had one.
     */
    val invalidUrl = MutableLiveData<Boolean>()

    val knownLanguageUpdate = MutableLiveData<GetUser>()
    val locationUpdate = MutableLiveData<GetUser>()
    val freezeAccount = MutableLiveData<GetUser>()
    val quoteMatch = MutableLiveData<QuoteMatchResponse>()
    val swipeQuote = MutableLiveData<SwipeQuoteResponse>()

    val chatNotification = MutableLiveData<GenericResponse>()

    val bioUpdate = MutableLiveData<GetUser>()
    val flagState =
        MutableLiveData<Boolean>()

    val likeCount =
        MutableLiveData<GetLikeCountResponse>()

    val appSetting =
        MutableLiveData<AppSettingResponse>()

    /**
     * Fetches at most once per stored value: after a result is stored, later calls return at once.
     * Two calls made before the first response arrives both reach the repository, because the
     * check only sees a value that is already stored.
     */
    fun getAppSetting() {
        if (appSetting.value != null) return
        handleApi(this, appSetting, errorMessage) {
            repository.getAppSetting()
        }
    }

    val mtUi = MutableLiveData<GenericResponse>()
    val wowMonoDetails = MutableLiveData<GenericResponse>()
    val quoteDecrement = MutableLiveData<GenericResponse>()

    val myActivity = MutableLiveData<MyActivityResponse>()
    /**
     * Same object as myActivity.
     */
    val myActivityLiveData = myActivity

    /* ---------------- STATE ---------------- */
    var quoteMatchCache: QuoteMatchResponse? = null
    /**
     * Paging state for getQuoteMatch. quoteHasMore is overwritten from each response; quotePage
     * moves to the next page after a response that has more.
     */
    var quoteMatchLoading = false
    var quotePage = 1
    var quoteHasMore = true

    val loveQuotee =
        MutableLiveData<GetLoveQuoteeListResponse>()
    /**
     * Same object as loveQuotee.
     */
    val loveQuoteeLiveData = loveQuotee

    val loveQuoteeSend =
        MutableLiveData<GenericResponse>()
    /**
     * Same object as loveQuoteeSend.
     */
    val loveQuoteeSendLiveData = loveQuoteeSend

    fun sendLoveQuotee(
        uid: String,
        receiverUniqueId: String,
        quote: String,
        gif: String,
        background: String,
        photoUrl: String
    ) {
        handleApi(this, loveQuoteeSend, errorMessage) {
            repository.sendLoveQuotee(
                uid,
                receiverUniqueId,
                quote,
                gif,
                background,
                photoUrl
            )
        }
    }
    fun getLoveQuotee(lang: String) {
        handleApi(this, loveQuotee, errorMessage) {
            repository.getLoveQuotee(lang)
        }
    }


    /**
     * Trace: a refresh (loadMore false) asks for page 1. If that response has hasMore true,
     * quotePage becomes 2 and the cache holds page 1. A later load-more then fetches page 2 and
     * merges it into the cache. If page 2 has hasMore false, quotePage stays at 2 and any further
     * load-more returns at the second guard.
     */
    fun getQuoteMatch(uid: String, loadMore: Boolean) {

        // Drops any call while a request is in flight, including a refresh.
        if (quoteMatchLoading) return
        if (loadMore && !quoteHasMore) return

        // A refresh starts paging again from page 1 and discards the pages gathered so far.
        if (!loadMore) {
            quotePage = 1
            quoteHasMore = true
            quoteMatchCache = null
        }

        quoteMatchLoading = true

        viewModelScope.launch {
            // quotePage is read when the flow body runs, which is after the reset above, so a
            // refresh always requests page 1.
            flow { emit(repository.getQuoteMatchList(uid, quotePage)) }
                .onStart {
                    // Only a load-more turns on the shared loading flag, but completion turns it
                    // off in both cases.
                    if (loadMore) {
                        loading.value = true
                    }
                }
                .onCompletion {
                    // Runs after both success and failure, so a failed page doesn't leave the
                    // in-flight guard set.
                    quoteMatchLoading = false
                    loading.value = false
                }
                .catch {
                    // On failure, quotePage, quoteHasMore and the cache keep their earlier values,
                    // so the next load-more asks for the same page again.
                    errorMessage.value = it.message
                }
                .collect { response ->

                    quoteHasMore = response.hasMore
                    // The page number advances only when more pages exist, so quotePage ends up at
                    // the last page that was fetched.
                    if (response.hasMore) quotePage++

                    quoteMatchCache =
                        if (loadMore && quoteMatchCache != null) {
                            // A load-more that finds the cache empty falls back to the plain
                            // response instead of merging.
                            mergeQuoteMatch(quoteMatchCache!!, response)
                        } else response

                    // The posted object is the whole accumulated result, not just the new page;
                    // postValue delivers it on the main thread.
                    quoteMatch.postValue(quoteMatchCache)
                }
        }
    }

    fun setMtUi(mtValue: Int, uid: String) {

        // Once mtUi holds a value, later calls are ignored, whatever mtValue they pass.
        if (mtUi.value != null) return

        handleApi(this, mtUi, errorMessage) {
            repository.setMtUi(uid, mtValue)
        }
    }

    /**
     * mobileNo may be null and is passed through unchanged.
     */
    fun sendUidAndMobileForWowMono(uid: String, mobileNo: String?) {
        handleApi(this, wowMonoDetails, errorMessage) {
            repository.sendUidAndMobileForWowMono(uid, mobileNo)
        }
    }

    fun profileViewedByUser(
        uid: String,
        receiverUniqueId: String,
        reportHeading: String
    ) {
        handleApi(this, profileViewed, errorMessage) {
            repository.profileViewedByUser(uid, receiverUniqueId, reportHeading)
        }
    }

    fun setChatSetting(
        uid: String,
        receiverUniqueId: String,
        chatBlocker: Boolean,
        chatMute: Boolean
    ) {
        handleApi(this, chatSettingUpdate, errorMessage) {
            repository.setChatSetting(uid, receiverUniqueId, chatBlocker, chatMute)
        }
    }

    fun decrementQuote(uid: String) {
        handleApi(this, quoteDecrement, errorMessage) {
            repository.decrementQuote(uid)
        }
    }

    fun getSwipeQuote(uid: String, cursor: String) {
        handleApi(this, swipeQuote, errorMessage) {
            repository.getSwipeQuote(uid, cursor)
        }
    }

    fun updateFreezeAccount(uid: String, freeze: Boolean) {
        handleApi(this, freezeAccount, errorMessage) {
            repository.updateFreezeAccount(uid, freeze)
        }
    }

    fun logoutApi(uid: String) {
        handleApi(this, logout, errorMessage) {
            repository.logout(uid)
        }
    }

    fun updateVoiceNote(uid: String) {
        handleApi(this, voiceNoteUpdate, errorMessage) {
            repository.updateVoiceNote(uid)
        }
    }

    fun updateSelfie(uid: String, voiceNote: String?) {
        handleApi(this, selfieUpdate, errorMessage) {
            repository.updateSelfie(uid)
        }
    }

    fun updateMusicLink(uid: String, musicLink: String) {
        handleApi(this, musicLinkUpdate, errorMessage) {
            repository.updateMusicLink(uid, musicLink)
        }
    }

    fun userLookingForUpdate(uid: String, lookingFor: String) {
        handleApi(this, lookingForUpdate, errorMessage) {
            repository.userLookingForUpdate(uid, lookingFor)
        }
    }

    fun updateBasicDetails(
        uid: String,
        educationalQualification: String,
        gender: String,
        genderDisplay: String,
        home: String,
        institution: String,
        work: String,
        religiousBelief: String,
        height: String
    ) {
        handleApi(this, basicDetailsUpdate, errorMessage) {
            repository.userBasicDetailsUpdate(
                uid,
                educationalQualification,
                gender,
                genderDisplay,
                home,
                institution,
                religiousBelief,
                work,
                height
            )
        }
    }

    fun updateInterestDetails(
        uid: String,
        ott: List<String>,
        music: List<String>,
        game: List<String>
    ) {
        handleApi(this, interestUpdate, errorMessage) {
            repository.updateInterestDetails(
                uid,
                ott,
                music,
                game
            )
        }
    }

    fun updateLifeStyleDetails(
        uid: String,
        exerciseText: String,
        petText: String,
        sleepingText: String,
        smokingText: String,
        drinkingText: String
    ) {
        handleApi(this, lifeStyleUpdate, errorMessage) {
            repository.updateLifeStyleDetails(
                uid,
                exerciseText,
                petText,
                sleepingText,
                smokingText,
                drinkingText
            )
        }
    }

    fun getProfileCompleteness(uid: String) {
        handleApi(this, profileCompleteness, errorMessage) {
            repository.getProfileCompleteness(uid)
        }
    }

    fun getMyActivity(uid: String) {
        handleApi(this, myActivity, errorMessage) {
            repository.getMyActivity(uid)
        }
    }

    /**
     * receiverUid and swipeSource may be null and are passed on unchanged; the result goes to the
     * shared swipe field.
     */
    fun sendLeftSwipe(uid1: String, receiverUid: String?, swipeSource: String?) {

        handleApi(this, swipe, errorMessage) {
            repository.sendLeftSwipe(
                uid1,
                receiverUid,
                swipeSource
            )
        }
    }

    fun sendRightSwipe(
        uid1: String,
        receiverUid: String?,
        swipeSource: String?,
        isSuperLiked: Boolean,
        swipeSourceName: String?
    ) {
        // isSuperLiked and swipeSourceName are accepted only by the right swipe; both swipes
        // report into swipe.
        handleApi(this, swipe, errorMessage) {
            repository.sendRightSwipe(
                uid1,
                receiverUid,
                swipeSource,
                isSuperLiked,
                swipeSourceName
            )
        }
    }

    fun sendFeedback(
        feedbackId: Int,
        uid: String,
        feedback: String
    ) {
        // The this. prefix is needed because the parameter named feedback shadows the field of the
        // same name.
        handleApi(this, this.feedback, errorMessage) {
            repository.sendFeedback(
                feedbackId,
                uid, feedback
            )
        }
    }

    fun addBoost(uid: String, boostName: String) {
        handleApi(this, boost, errorMessage) {
            repository.addBoost(uid, boostName)
        }
    }

    fun updateLocation(
        uid: String,
        latitude: String,
        longitude: String
    ) {
        handleApi(this, locationUpdate, errorMessage) {
            repository.updateLocation(uid, latitude, longitude)
        }
    }

    fun updateKnownLanguage(
        userKnownLang: ArrayList<String>,
        uid: String
    ) {
        // The parameters arrive as the list followed by uid, but the repository takes uid first.
        handleApi(this, knownLanguageUpdate, errorMessage) {
            repository.updateKnownLanguage(uid, userKnownLang)
        }
    }

    fun sendChatNotification(
        uid: String,
        receiverUid: String,
        chatmsg: String
    ) {
        handleApi(this, chatNotification, errorMessage) {
            repository.sendChatNotification(
                uid,
                receiverUid,
                chatmsg
            )
        }
    }

    fun reportProfile(
        uid: String,
        receiverUid: String,
        reportHeading: String,
        reportDescription: String,
        type: String
    ) {
        handleApi(this, reportProfile, errorMessage) {
            repository.reportProfile(
                uid,
                receiverUid,
                reportHeading,
                reportDescription,
                type
            )
        }
    }

    /**
     * Bypasses handleApi: any exception is only logged, so errorMessage isn't set and userDetail
     * keeps its old value.
     */
    fun getUser(uid: String) {
        viewModelScope.launch {
            try {
                val response = repository.getUserDetail(uid)
                userDetail.postValue(response)
            } catch (e: Exception) {
                Timber.e("error", e.toString())
            }
        }
    }

    fun getUserNetwork(uid: String) {
        handleApi(this, userNetwork, errorMessage) {
            repository.getUserNetwork(
                uid
            )
        }
    }

    /**
     * Same repository call as getUserNetwork; only the target field differs.
     */
    fun getUserNetworkMatch(uid: String) {
        handleApi(this, userNetworkMatch, errorMessage) {
            repository.getUserNetwork(
                uid
            )
        }
    }

    fun getLikeCount(uid: String) {
        handleApi(this, likeCount, errorMessage) {
            repository.getLikeCount(
                uid
            )
        }
    }

    /**
     * Like getUser, failures are only logged and mt is left unchanged.
     */
    fun fetchMt(uid: String) {
        viewModelScope.launch {
            try {
                val response = repository.fetchMt(uid)
                mt.postValue(response)
            } catch (e: Exception) {
                Timber.e("error", e.toString())
            }
        }
    }

    /**
     * Uses postValue, so mtState.value changes only after the main thread runs the post. A
     * decrement called right after this on the main thread can still find null.
     */
    fun setMt(mt: Mt) {
        mtState.postValue(mt)
    }

    fun decrementUnlockLike() {
        // Throws NullPointerException if no Mt has been delivered yet. The object is changed in
        // place and the same instance is posted again, so observers that already hold it see the
        // new counts.
        val mt = mtState.value!!
        mt.decrementUnlockLike()
        mtState.postValue(mt)
    }

    fun decrementSelective() {
        val mt = mtState.value!!
        // Same rule as decrementUnlockLike: the existing Mt is changed in place and then posted
        // again.
        mt.decrementSelective()
        mtState.postValue(mt)
        Timber.tag("selective_decrement")
        Timber.d("ok")
    }

    fun unmatchUser(uid: String, receiverUid: String) {
        handleApi(this, unmatch, errorMessage) {
            repository.unMatchUser(
                uid,
                receiverUid
            )
        }
    }

    fun customerBlockUser(uid: String, receiverUid: String) {
        handleApi(this, block, errorMessage) {
            repository.customerBlockUser(
                uid,
                receiverUid
            )
        }
    }

    fun getChatSetting(
        uid: String,
        receiverUniqueId: String
    ) {
        handleApi(this, chatSetting, errorMessage) {
            repository.getChatSetting(uid, receiverUniqueId)
        }
    }

    /**
     * Runs locally with setValue, so it must be called on the main thread. When no id is found,
     * only invalidUrl changes and thumbnailUrl keeps its previous address.
     */
    fun loadQuoteThumbnail(uid: String, url: String) {

                val videoId = extractYoutubeId(url)

                if (videoId != null) {
                    // The thumbnail address is built from the extracted id alone, whichever of the
                    // three link forms supplied it.
                    thumbnailUrl.setValue("https://img.youtube.com/vi/$videoId/0.jpg")
                    invalidUrl.setValue(false)
                } else {
                    invalidUrl.setValue(true)
                }
    }

    fun updateBio(uid: String, newValue: String) {
        handleApi(this, bioUpdate, errorMessage) {
            repository.updateBio(uid, newValue)
        }
    }

    companion object {

        /**
         * Appends the new page to the old one. All fields other than the three lists and two
         * counts are taken from the new response. The counts are recomputed from the merged lists
         * rather than added from the responses: old holding 3 matches and new holding 2 gives
         * normalMatchCount 5. List + keeps duplicates, so an entry returned on two pages appears
         * twice.
         */
        fun mergeQuoteMatch(
            old: QuoteMatchResponse,
            new: QuoteMatchResponse
        ): QuoteMatchResponse {
            return new.copy(
                getMatchbyLoveQuote =
                    old.getMatchbyLoveQuote + new.getMatchbyLoveQuote,
                getFiiMatch =
                    old.getFiiMatch + new.getFiiMatch,
                match =
                    old.match + new.match,
                qouteMatchCount =
                    (old.getMatchbyLoveQuote + new.getMatchbyLoveQuote).size,
                normalMatchCount =
                    (old.match + new.match).size
            )
        }

        /**
         * Returns the first capture of the first pattern that matches, or null if none match. The
         * captured id stops at any character outside letters, digits, underscore and hyphen, so a
         * watch link ending in v=abc-1&t=9 yields abc-1.
         */
        fun extractYoutubeId(url: String): String? {

            val patternV = Regex("v=([\\w-]+)")
            val patternShort = Regex("youtu\\.be/([\\w-]+)")
            val patternShorts = Regex("youtube\\.com/shorts/([\\w-]+)")

            return when {
                // The v= form is tested first and may match anywhere in the string, so a shorts
                // link that also carries ?v=b returns b instead of the shorts id.
                patternV.containsMatchIn(url) ->
                    patternV.find(url)?.groupValues?.get(1)

                // Short links such as youtu.be/xyz_9 yield xyz_9. Any query after the id is cut
                // off at the question mark.
                patternShort.containsMatchIn(url) ->
                    patternShort.find(url)?.groupValues?.get(1)

                patternShorts.containsMatchIn(url) ->
                    patternShorts.find(url)?.groupValues?.get(1)

                else -> null
            }
        }
    }

    suspend fun sendSuperLike() {
        TODO("Not yet implemented")
    }

    suspend fun sendMessagesCount() {
        TODO("Not yet implemented")
    }
}
