/*
 * Records which user deleted something; deletedAt defaults to the current time when the object is
 * constructed.
 */
package com.tortenor.dating.data.model.chat

import java.util.Date

data class DeletedBy(
    val userId: String,
    val deletedAt: Date = Date()
)
