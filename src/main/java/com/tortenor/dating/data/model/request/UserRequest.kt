package com.tortenor.dating.data.model.request

/**
 * A user request: type names the operation (PassionFragment sends "SIGNUP") and data carries it.
 */
data class UserRequest(
    val type: String,
    val data: SignupData
)
