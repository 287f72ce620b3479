/*
 * Wraps a PersonaList payload together with an integer status code.
 */
package com.tortenor.dating.data.model.persona

data class PersonaListResponse(
    val status: Int,
    val data: PersonaList
)
