/*
 * Suspending UserViewModel extension that forwards both IDs to repository.addBoost and returns its
 * result.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.addBoost(userID: String, boostId:String) = repository.addBoost(userID,boostId)
