/*
 * Holds integer status, radius and sampling plus seven nullable Boolean flags.
 */
package com.tortenor.dating.data.model.response

data class AppSettingResponse(
    val status: Int,
    val juspay: Boolean? = false,
    val phonePe: Boolean? = false,
    val midNightOffer: Boolean? = false,
    val bundle: Boolean? = true,
    val radius: Int,
    val sampling: Int,
    val createSong: Boolean? = false,
    val christmas:Boolean? = false,
    val bundleOffer: Boolean? = true
)
