/*
 * Lists swipe Detailed entries with message, status and a totalViews count.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.model.response.swipe.Detailed

data class TortenorSelectResponse(
    val detailed: List<Detailed>,
    val message: String,
    val status: Int,
    val totalViews: Int
)
