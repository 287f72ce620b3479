/*
 * Describes one match: both uids, profile image, name, age, verification and loveQuote flag.
 */
package com.tortenor.dating.data.model.response

data class FiiMatch(
    val uid: String,
    val receiverUid: String,
    val loveQuote: Boolean,
    val profileImage: String,
    val name: String,
    val age: Int,
    val verification: String
)
