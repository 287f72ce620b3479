/*
 * Wraps a DataPersona payload together with an integer status code.
 */
package com.tortenor.dating.data.model.persona

data class PersonaChatResponse(
    val status: Int,
    val data: DataPersona
)
