/*
 * Pairs a nullable uid with a required, non-null selfieVerify string.
 */
package com.tortenor.dating.data.model.request

data class UpdateSelfieRequest(
    val uid: String?,
    val selfieVerify: String
)
