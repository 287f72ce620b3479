/*
 * One entry of FriendListResponse's list; every field is required except metadata, which may be
 * null.
 */
package com.tortenor.dating.data.model.response.match

data class Data(
    val uid: String,
    val name: String,
    val avatar: String,
    val metadata: Metadata?,
    val status: String,
    val role: String,
    val lastActiveAt: Int,
    val createdAt: Int,
    val updatedAt: Int,
    val conversationId: String
)
