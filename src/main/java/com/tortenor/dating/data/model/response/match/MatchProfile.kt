/*
 * Bundles an integer status with one Profile and its MatchData.
 */
package com.tortenor.dating.data.model.response.match

data class MatchProfile(
    val status: Int,
    val profile: Profile,
    val matchData: MatchData
)
