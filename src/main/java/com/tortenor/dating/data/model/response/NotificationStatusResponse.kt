/*
 * Groups an integer status with Superlike, Likes and Match values in one object.
 */
package com.tortenor.dating.data.model.response

data class NotificationStatusResponse(
    val status: Int,
    val superlike: Superlike,
    val likes: Likes,
    val match: Match
)
