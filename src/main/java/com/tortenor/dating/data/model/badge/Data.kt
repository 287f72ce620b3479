/*
 * Carries a title, a subtitle and the list of categories in a badge reply.
 */
package com.tortenor.dating.data.model.badge

data class Data(
    val title: String,
    val subtitle: String,
    val categories: List<Category>
)
