/*
 * Wraps one Mt entity with the integer status and message string.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.local.Entities.Mt

data class GetMt(
    val status: Int,
    val message: String,
    val mt: Mt
)
