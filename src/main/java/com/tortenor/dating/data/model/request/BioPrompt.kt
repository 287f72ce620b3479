/*
 * Wraps a single prompt string in a data class with value-based equality.
 */
package com.tortenor.dating.data.model.request

data class BioPrompt(
    val prompt: String
)
