/*
 * Holds link preview fields; each defaults to an empty string.
 */
package com.tortenor.dating.data.model.chat

data class OgData(
    val image: String = "",
    val title: String = "",
    val description: String = "",
    val url: String = ""
)
