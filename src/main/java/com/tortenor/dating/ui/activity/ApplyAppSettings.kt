/*
 * Copies a fetched settings response into the shared AppData flags, filling in a fixed default
 * wherever the response leaves a flag null.
 */
package com.tortenor.dating.ui.activity

import com.tortenor.dating.data.model.response.AppSettingResponse
import com.tortenor.dating.utils.AppData

class ApplyAppSettings : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // The cast throws for a non-null value of any other type; a null response leaves every
        // AppData field as it was.
        val settings = response as AppSettingResponse?
        settings?.let {
            AppData.juspayEnabled = it.juspay ?: false
            AppData.phonePeEnabled = it.phonePe ?: false
            AppData.midNightOfferEnabled = it.midNightOffer ?: false
            AppData.bundleEnabled = it.bundle ?: true
            AppData.radius = it.radius
            AppData.sampling = it.sampling
            AppData.createSong = it.createSong ?: false
            AppData.createSongAlt = it.createSong ?: false
            AppData.christmasEnabled = it.christmas ?: true
            AppData.bundleOfferEnabled = it.bundleOffer ?: true
        }
    }
}
