/*
 * Immutable value grouping four strings: user id, order id, benefit id and receiver uid.
 */
package com.tortenor.dating.data.model.request

data class AddBenefitRequest(
    val uid: String,
    val orderId: String,
    val benefitId: String,
    val receiverUid: String
)
