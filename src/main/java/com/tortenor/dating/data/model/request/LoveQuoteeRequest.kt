/*
 * Wraps one nullable lang string, so null is accepted when it is built.
 */
package com.tortenor.dating.data.model.request

data class LoveQuoteeRequest(
    val lang: String?
)
