/*
 * Pairs a status code with a list of swipe Detailed entries.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.model.response.swipe.Detailed

data class FiiLikesResponse(
    val status: Int,
    val detailed: List<Detailed>,
)
