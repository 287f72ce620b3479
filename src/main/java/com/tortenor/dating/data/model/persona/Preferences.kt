/*
 * Immutable pair grouping one Travel value and one Culinary value, both non-null.
 */
package com.tortenor.dating.data.model.persona

data class Preferences(
    val travel: Travel,
    val culinary: Culinary
)
