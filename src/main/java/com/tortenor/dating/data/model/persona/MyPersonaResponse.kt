/*
 * Wraps a Data payload together with an integer status code.
 */
package com.tortenor.dating.data.model.persona

data class MyPersonaResponse(
    val status: Int,
    val data: Data
)
