/*
 * Groups passions under one heading label; the passion list may be empty.
 */
package com.tortenor.dating.data.model

data class PassionSection(
    val label: PassionItem.Label,
    val passions: List<PassionItem.Passion>
)
