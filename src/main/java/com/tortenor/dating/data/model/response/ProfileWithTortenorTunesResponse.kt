/*
 * Wraps a list of Detailed entries together with status and message fields.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.model.response.swipe.Detailed

data class ProfileWithTortenorTunesResponse(
    val detailed: List<Detailed>,
    val message: String,
    val status: Int
)
