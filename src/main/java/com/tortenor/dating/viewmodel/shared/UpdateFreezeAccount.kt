/*
 * Passes the user ID and freeze flag unchanged to userFreezeAccountUpdate and returns its result.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun UserRepository.updateFreezeAccount(
    userId: String,
    isFreeze: Boolean
) = userFreezeAccountUpdate(userId, isFreeze)
