/*
 * Bundles the local User entity with uid, jwtToken and refreshToken strings, plus a numeric status
 * and a message.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.local.Entities.User

data class GetUser(
        val status: Int,
        val message:String,
        val refreshToken:String,
        val jwtToken:String,
        val uid:String,
        val user: User
)
