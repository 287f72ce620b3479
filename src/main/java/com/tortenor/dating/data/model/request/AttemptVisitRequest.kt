/*
 * Immutable value carrying a user id plus type and name strings.
 */
package com.tortenor.dating.data.model.request

data class AttemptVisitRequest(
    val uid: String,
    val type: String,
    val name: String
)
