/*
 * Identifies one image by number for a uid, which may be null.
 */
package com.tortenor.dating.data.model.request

data class DeleteImageRequest(
    val uid: String?,
    val imageNumber: Int
)
