/*
 * Immutable value holding a seen flag, a match count, image strings and a name.
 */
package com.tortenor.dating.data.model.response

data class Match(

    val hasSeen: Boolean,
    val numberOfMatches: Int,
    val images: List<String>,
    val name: String,
)
