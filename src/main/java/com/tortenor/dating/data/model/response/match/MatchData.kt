/*
 * Immutable record linking uid to receiverUid with media strings and two flags; its times are
 * Strings, unlike the integer timestamps in Data.
 */
package com.tortenor.dating.data.model.response.match

data class MatchData(
    val audioUrl: String,
    val _id: String,
    val uid: String,
    val receiverUid: String,
    val loveQuote: Boolean,
    val isBotMatch: Boolean,
    val quote: String,
    val gif: String,
    val background: String,
    val profileImage: String,
    val conversationId: String,
    val matchTime: String,
    val createdAt: String,
    val updatedAt: String,
    val __v: Int
)
