/*
 * Holds background, gif and quote string lists plus a status, without a message.
 */
package com.tortenor.dating.data.model.response

import java.util.ArrayList

data class GetLoveQuoteeListResponse(
    val background: ArrayList<String>,
    val gif: ArrayList<String>,
    val quotes: ArrayList<String>,
    val status: Int
)
