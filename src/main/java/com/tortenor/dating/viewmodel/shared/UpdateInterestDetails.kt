/*
 * Passes the user ID and the interest, personality and perfect-day lists, in that order, to
 * userInterestUpdate and returns its result unchanged.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun UserRepository.updateInterestDetails(
    userId: String,
    interest: List<String>,
    personality: List<String>,
    perfectDay: List<String>
) = userInterestUpdate(userId, interest, personality, perfectDay)
