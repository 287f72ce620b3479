package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * Keep this argument order in step with the repository's: smoking, pet, exercise, astrosign,
 * drinking, goals.
 */
suspend fun updateLifeStyleDetails(
    userRepository: UserRepository,
    userId: String,
    smoking: String,
    pet: String,
    exercise: String,
    astrosign: String,
    drinking: String,
    goals: String
) = userRepository.userLifeStyleDetailsUpdate(
    userId, smoking, pet, exercise, astrosign, drinking, goals
)
