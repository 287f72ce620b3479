/*
 * Same fields, names and types as ReceiveQuote, with no logic of its own.
 */
package com.tortenor.dating.data.model.response

/**
 * As a separate type, a ReceiveQuoteX never equals a ReceiveQuote with identical values, and one
 * cannot be passed where the other is expected.
 */
data class ReceiveQuoteX(
    val __v: Int,
    val _id: String,
    val aiMusic: Boolean,
    val audioUrl: String,
    val background: String,
    val createdAt: String,
    val expiryTime: String,
    val gif: String,
    val isExpired: Boolean,
    val isLoveQuote: Boolean,
    val isOpen: Boolean,
    val isSuperLike: String,
    val likeTime: String,
    val quote: String,
    val receiverUid: String,
    val superLikeMsg: String,
    val superLikeTime: Int,
    val title: String,
    val uid: String,
    val updatedAt: String
)
