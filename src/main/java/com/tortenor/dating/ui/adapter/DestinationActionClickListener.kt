/*
 * Click listener with two roles chosen by kind: kind 0 passes a destination's id to the adapter,
 * and any other kind runs a no-argument callback and then dismisses the bottom sheet.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.persona.Destination
import com.google.android.material.bottomsheet.BottomSheetDialog

class DestinationActionClickListener(
    private val kind: Int,          // 0=destination, else=dialog action
    private val target: Any?,     // adapter / function
    private val payload: Any?     // destination / dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val data = payload
        val ctx = target

        when (kind) {
            // target and payload are cast to the types the kind expects; in the other branch the
            // callback runs before the sheet closes.
            0 -> { (ctx as DreamDestinationsAdapter).onDestinationSelected((data as Destination).id) }
            else -> { (ctx as ()->Unit).invoke(); (data as BottomSheetDialog).dismiss() }
        }
    }
}
