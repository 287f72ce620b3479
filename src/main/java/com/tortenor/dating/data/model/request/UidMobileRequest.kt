/*
 * Carries a nullable uid and a nullable mobile string together, with data-class equality comparing
 * both fields.
 */
package com.tortenor.dating.data.model.request

data class UidMobileRequest(
    val uid: String?, val mobile: String?
)
