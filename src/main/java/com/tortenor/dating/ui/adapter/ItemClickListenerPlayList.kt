/*
 * Callback reporting a tapped playlist position together with the untyped list it indexes.
 */
package com.tortenor.dating.ui.adapter

interface ItemClickListenerPlayList {
    fun onPlayListClick(position: Int, list: List<Any?>)

}
