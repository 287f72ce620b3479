/*
 * Pairs an integer status with a message string, carrying no other data.
 */
package com.tortenor.dating.data.model.response

data class GenericResponse(
    val status: Int,
    val message:String
)
