/*
 * Wraps a single prompt string as an immutable request value.
 */
package com.tortenor.dating.data.model.request

data class WriteAISongDescription(
    val prompt: String
)
