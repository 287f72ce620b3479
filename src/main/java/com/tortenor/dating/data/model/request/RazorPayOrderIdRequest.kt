/*
 * Carries a user id, an integer amount and a benefit id together.
 */
package com.tortenor.dating.data.model.request

data class RazorPayOrderIdRequest(
    val uid: String,
    val amount: Int,
    val benefitId: String
)
