/*
 * Request for one page of songs of a given type; neither field is validated.
 */
package com.tortenor.dating.data.model.request

data class ViewAllSongByTypeRequest(
    val pageNumber:Int,
    val type:String
)
