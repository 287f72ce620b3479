/*
 * Process-wide mutable payment fields, null until assigned; RazorpayHelper writes three and reads
 * paymentMethod.
 */
package com.tortenor.dating.utils

class RazorPayData {
    companion object{
        var price: String ?= null
        var benefitType: String ?= null
        var receiverUid: String ?= null
        var paymentMethod: String ?= null
    }
}
