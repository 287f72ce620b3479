/*
 * Reads the first profile image, name, quiz, profile strength and verified flag from a user-detail
 * result, whether it came from the local database or the network; other values match no branch.
 */
package com.tortenor.dating.ui.activity

import com.tortenor.dating.data.model.UserDetailResult

private class LogUserDetail : (Any?) -> Unit {
    override fun invoke(result: Any?) {

        when (result) {
            is UserDetailResult.localDb -> {
                // getOrNull(0) gives null for an empty image list, and the safe call gives null
                // when the list itself is null.
                val imgUrl = result.user.profileImage?.getOrNull(0)
                val displayName = result.user.displayName
                val quiz = result.user.quiz
                val profileStrength = result.user.profileStrength
                val verified = result.user.isVerified
            }
            is UserDetailResult.fromNetwork -> {
                val imgUrl = result.response.user.profileImage?.getOrNull(0)
                val quiz = result.response.user.quiz
                val displayName = result.response.user.displayName
                val profileStrength = result.response.user.profileStrength
                val verified = result.response.user.isVerified
            }
        }
    }
}
