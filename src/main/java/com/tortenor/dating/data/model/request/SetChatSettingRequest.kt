/*
 * Pairs a nullable uid and receiverUid with two non-null Boolean flags, muteMessage and
 * profanityFilter.
 */
package com.tortenor.dating.data.model.request

data class SetChatSettingRequest(
    val uid: String?,
    val receiverUid: String?,
    val muteMessage: Boolean,
    val profanityFilter: Boolean
)
