package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Every method passes its arguments to the repository unchanged and in the same order, with no
 * validation, threading or caching. Callers get whatever the repository returns or throws.
 */
class UserViewModel(
    private val repository: UserRepository
) {

    /**
     * `run` only wraps the call, so the return type comes from the repository method. Changing
     * that method's return type changes this public signature too.
     */
    suspend fun sendFeedback(type: Int, uid: String, message: String) = run { repository.sendFeedback(type,uid,message) }

    suspend fun sendLeftSwipe(uid: String, targetUid: String, type: String) = run { repository.sendLeftSwipe(uid,targetUid,type) }

    suspend fun sendLoveQuotee(
        uid: String,
        targetUid: String,
        targetType: String,
        imageUrl: String,
        targetName: String,
        questionText: String
    ) = run { repository.sendLoveQuotee(uid,targetUid,targetType,imageUrl,targetName,questionText)}

    suspend fun sendRightSwipe(
        uid: String,
        targetUid: String,
        roomId: String,
        flag: Boolean,
        type: String ) = run { repository.sendRightSwipe(uid,targetUid,roomId,flag,type) }


    suspend fun sendUidAndMobileForWowMono(uid: String, profileTo: String) = run {
        repository.sendUidAndMobileForWowMono(uid,profileTo)
    }

    suspend fun setChatSetting(
        uid: String,
        targetUid: String,
        type: Boolean,
        oppType: Boolean
    ) = run { repository.setChatSetting(uid,targetUid,type,oppType) }

    suspend fun setMtUi(uid: String, value: Int) = run { repository.setMtUi(uid,value) }

    suspend fun unmatchUser(profileFrom: String, profileTo: String) = run { repository.unMatchUser(profileFrom,profileTo) }

    /**
     * All nine Strings are passed by position, so a reorder in userBasicDetailsUpdate would still
     * compile but swap fields.
     */
    suspend fun updateBasicDetails(
        uid: String, name: String, dob: String, gender: String,
        height: String, city: String, occupation: String, company: String, school: String
    ) = run { repository.userBasicDetailsUpdate(uid, name, dob, gender, height, city, occupation, company, school) }

    suspend fun updateBio(uid: String, bio: String) = run {
        repository.updateBio2(uid, bio)
    }

    suspend fun sendSuperLike() {
        TODO("Not yet implemented")
    }

    suspend fun sendMessagesCount() {
        TODO("Not yet implemented")
    }
}
