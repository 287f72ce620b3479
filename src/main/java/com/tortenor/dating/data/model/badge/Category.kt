/*
 * Groups achievements under a category name, with that category's completed and total counts.
 */
package com.tortenor.dating.data.model.badge

data class Category(
    val categoryName: String,
    val categoryProgress: CategoryProgress,
    val achievements: List<Achievement>
)
