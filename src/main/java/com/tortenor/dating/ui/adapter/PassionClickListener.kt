/*
 * Forwards a click to onPassionClick with the bound passion and the holder's root item view,
 * whatever view the listener is attached to.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.PassionItem

class PassionClickListener(
    val onPassionClick: (passion: PassionItem.Passion, view: View) -> Unit,
    val passion: PassionItem.Passion,
    val holder: PassionsAdapter.PassionViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        onPassionClick.invoke(passion, holder.itemView)
    }

}
