/*
 * Bundles a uid, a reason and free-text details for deleting an account.
 */
package com.tortenor.dating.data.model.request

data class DeleteAccountRequest(
    val otherDetails: String,
    val reason: String,
    val uid: String
)
