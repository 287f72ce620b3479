/*
 * Suspending UserViewModel extension passing both user IDs to repository.customerBlockUser,
 * returning its result.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.customerBlockUser(userID:String,blockUserId:String) = repository.customerBlockUser(userID,blockUserId)
