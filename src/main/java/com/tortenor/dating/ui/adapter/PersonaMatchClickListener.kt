/*
 * Reports a click to the adapter's onMatchClick with the match and the holder's position at click
 * time, and does nothing when that callback is null.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.persona.Matches

class PersonaMatchClickListener(
    val adapter: PersonaMatchAdapter,
    val match: Matches,
    val holder: PersonaMatchAdapter.PersonaViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onMatchClick?.invoke(match, holder.bindingAdapterPosition)
    }

}
