/*
 * Holds two counts, completed and total, for one category's achievements.
 */
package com.tortenor.dating.data.model.badge

data class CategoryProgress(
    val completed: Int,
    val total: Int
)
