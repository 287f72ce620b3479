/*
 * Groups the reporter uid, the reported receiverUid, a heading and free-text matter.
 */
package com.tortenor.dating.data.model.request

data class ReportProfileRequest(
    val type: String,
    val receiverUid: String,
    val reportHeading: String,
    val reportMatter: String,
    val uid: String
)
