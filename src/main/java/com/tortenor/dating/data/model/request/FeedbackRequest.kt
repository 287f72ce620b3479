/*
 * Carries a user's feedback message with an integer rating; nothing here limits its range.
 */
package com.tortenor.dating.data.model.request

data class FeedbackRequest(
    val uid: String,
    val message: String,
    val rating: Int
)
