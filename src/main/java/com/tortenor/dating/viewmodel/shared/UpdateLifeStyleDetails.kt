package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * The five values go to the repository by position, which reads them as exercise, pet, sleeping
 * style, smoking and drinking.
 */
suspend fun UserRepository.updateLifeStyleDetails(
    userId: String,
    exercise: String,
    pet: String,
    sleepingStyle: String,
    smoking: String,
    drinking: String
) = userLifeStyleDetailsUpdate(
    userId, exercise, pet, sleepingStyle, smoking, drinking
)
