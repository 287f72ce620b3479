/*
 * Suspending UserViewModel extension forwarding viewer, viewed ID and startSwipe to
 * repository.profileViewedByUser.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.profileViewedByUser(userID: String, viewedID:String, startSwipe:String) = repository.profileViewedByUser(userID,viewedID,startSwipe)
