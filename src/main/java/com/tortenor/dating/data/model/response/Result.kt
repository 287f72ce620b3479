/*
 * Holds two user ids together with mute-message and profanity-filter flags.
 */
package com.tortenor.dating.data.model.response

data class Result(
    val muteMessage: Boolean,
    val profanityFilter: Boolean,
    val uid: String,
    val receiverUid: String,

    )
