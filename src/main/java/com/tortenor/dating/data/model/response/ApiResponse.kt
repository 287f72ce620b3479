/*
 * Holds an integer status plus type, key and secret strings together.
 */
package com.tortenor.dating.data.model.response

data class ApiResponse(
    val status: Int,
    val type: String,
    val key: String,
    val secret: String,
)
