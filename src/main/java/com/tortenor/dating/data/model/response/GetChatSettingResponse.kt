/*
 * Wraps one Result value alongside the integer status and message string.
 */
package com.tortenor.dating.data.model.response

data class GetChatSettingResponse(
    val status: Int,
    val message: String,
    val result: Result
)
