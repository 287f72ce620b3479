/*
 * Holds a receiver id, an image, an expiry string and a seen flag.
 */
package com.tortenor.dating.data.model.response

data class Superlike(
    val hasSeen: Boolean,
    val receiverUid: String,
    val image: String,
    val expires: String
)
