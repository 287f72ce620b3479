/*
 * Calls the two-argument updateSelfie with a fixed "0" as the second argument.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun UserRepository.updateSelfie(
    userId: String
) = updateSelfie(userId, "0")
