/*
 * Requires uid, while superlike, like and match default to null, so a caller can set only the
 * flags it needs.
 */
package com.tortenor.dating.data.model.request

data class NotificationStatusRequest(
    val uid: String,
    val superlike : Boolean? = null,
     val like : Boolean? = null,
     val match : Boolean? = null,
)
