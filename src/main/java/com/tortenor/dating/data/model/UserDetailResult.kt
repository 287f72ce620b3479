/*
 * Tells callers whether user details came from the local database entity or from a network
 * response.
 */
package com.tortenor.dating.data.model

import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.response.GetUser

sealed class UserDetailResult {
    data class localDb(val user: User) : UserDetailResult()
    data class fromNetwork(val response: GetUser) : UserDetailResult()
}
