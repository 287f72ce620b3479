/*
 * Immutable result holding agree, disagree and score integers plus matched and unmatched string
 * lists.
 */
package com.tortenor.dating.data.model.response.quiz

data class TortenorScoreResultResponse(
    val status: Int,
    val agree: Int,
    val disagree: Int,
    val score: Int,
    val matched: List<String>,
    val unmatched: List<String>
)
