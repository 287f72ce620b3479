/*
 * Suspending UserViewModel extension that returns repository.getSwipeQuote for the given user and
 * swipe.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.getSwipeQuote(userID: String, swipeID: String) = repository.getSwipeQuote(userID,swipeID)
