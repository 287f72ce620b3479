/*
 * Suspending UserViewModel extension passing all five report fields, in order, to
 * repository.reportProfile and returning its result.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.reportProfile(
    userID: String, reportedID: String, reportType: String, reportReason:String, reportText:String,
) = repository.reportProfile(userID,reportedID,reportType,reportReason,reportText)
