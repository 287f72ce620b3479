package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

/**
 * The five values go to the repository by position, which reads them as exercise, pet, sleeping
 * style, smoking and drinking.
 */
suspend fun UserRepository.updateLifeStyleDetails(
    userId: String,
    smoking: String,
    pet: String,
    exercise: String,
    astrosign: String,
    drinking: String
) = userLifeStyleDetailsUpdate(
    userId, smoking, pet, exercise, astrosign, drinking
)
