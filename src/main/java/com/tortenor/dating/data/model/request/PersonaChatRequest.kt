/*
 * Immutable request pairing a uid with a muid, compared by value as a data class.
 */
package com.tortenor.dating.data.model.request

data class PersonaChatRequest(
    val uid : String,
    val muid : String
)
