/*
 * A top-level function that takes the repository as a parameter and forwards the user ID and
 * lookingFor to its userLookingForUpdate.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun userLookingForUpdate(
    userRepository: UserRepository,
    userId: String,
    lookingFor: String
) = userRepository.userLookingForUpdate(userId, lookingFor)
