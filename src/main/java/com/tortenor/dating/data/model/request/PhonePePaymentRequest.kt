/*
 * Payment request carrying a uid, a benefitId and an Int amount.
 */
package com.tortenor.dating.data.model.request

data class PhonePePaymentRequest(
    val uid : String,
    val benefitId : String,
    val amount : Int
)
