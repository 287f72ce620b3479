/*
 * Wraps settings from either a network response or a local database entity, so callers must handle
 * both.
 */
package com.tortenor.dating.data.model

import com.tortenor.dating.data.local.Entities.Settings
import com.tortenor.dating.data.model.response.SettingsResponse

sealed class SettingsDetailsResult{
    data class fromNetwork(val response : SettingsResponse) : SettingsDetailsResult()
    data class localDb(val settings: Settings) : SettingsDetailsResult()
}
