/*
 * Holds a detection result whose error fields default to false and empty, so a call that leaves
 * them out must name imageView.
 */
package com.tortenor.dating.data.model.response

data class NudityDetectInfo(val detected: Boolean,val error:Boolean = false,val errorMessage:String = "" , val imageView: Int)
