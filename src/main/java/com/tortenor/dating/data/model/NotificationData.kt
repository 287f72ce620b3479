/*
 * Holds a notification's title, body and action; age defaults to 18 and receiver fields to empty.
 */
package com.tortenor.dating.data.model

data class NotificationData(
    val title : String,
    val body : String,
    val action : String,
    val receiverUid : String?="",
    val age : Int? = 18,
    val receiverName : String? = "",
    val receiverPhoto : String? = ""
)
