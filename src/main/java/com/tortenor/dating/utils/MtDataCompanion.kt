/*
 * Holds fixed web page addresses for the terms, privacy, refund, about and anti-bullying pages,
 * read through the companion, such as MtDataCompanion.TERMS_CONDITION, with no instance.
 */
package com.tortenor.dating.utils

class MtDataCompanion {
    companion object{
        val TERMS_CONDITION = "https://www.lovewing.example/termsandcondition"
        val PRIVACY_POLICY = "https://www.lovewing.example/privacypolicy"
        val REFUND_POLICY = "https://www.lovewing.example/refund-policy"
        val ABOUT_US = "https://www.lovewing.example/aboutus"
        val ANTI_BULLING_POLICY = "https://www.lovewing.example/antibulling"
    }

}
