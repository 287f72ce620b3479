/*
 * Pairs a required uid with an Int mtUi value, and neither may be null.
 */
package com.tortenor.dating.data.model.request

data class MtUiRequest(
    val uid: String,
    val mtUi: Int
)
