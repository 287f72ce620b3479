/*
 * Settings update request in which every field except uid defaults to null.
 */
package com.tortenor.dating.data.model.request

data class UserSettingsRequest(
    val displayInfo:Boolean?=null,
    val freezeAccount:Boolean?=null,
    val hideLocation:Boolean?=null,
    val language:String?=null,
    val uid:String
)
