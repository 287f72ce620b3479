/*
 * Holds a user id and a message as one immutable value.
 */
package com.tortenor.dating.data.model.request

data class ReportSelfieRequest(
    val uid: String,
    val message: String
)
