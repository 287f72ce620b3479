/*
 * Holds one achievement's display text, progress counts, percentage and status string.
 */
package com.tortenor.dating.data.model.badge

data class Achievement(
    val id: String,
    val name: String,
    val iconUrl: String,
    val description: String,
    val currentCount: Int,
    val targetCount: Int,
    val progressPercentage: Int,
    val status: String
)
