/*
 * Adapts the sections adapter's three-argument passion click callback to
 * PassionFragment.handlePassionClick, ignoring its Boolean argument.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import com.tortenor.dating.data.model.PassionItem

class SearchResultPassionClickListener(private val fragment: PassionFragment) : Function3<PassionItem.Passion, View, Boolean, Unit> {
    override fun invoke(passion: PassionItem.Passion, view: View,position: Boolean) {
        fragment.handlePassionClick(passion, view)
    }
}
