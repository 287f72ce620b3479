/*
 * Wraps a Settings entity with an integer status and a message.
 */
package com.tortenor.dating.data.model.response

import com.tortenor.dating.data.local.Entities.Settings

data class SettingsResponse(
    val status: Int,
    val message: String,
    val data: Settings
)
