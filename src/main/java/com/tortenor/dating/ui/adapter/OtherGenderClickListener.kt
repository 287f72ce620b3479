/*
 * On click, calls navigateWithGender on the adapter's fragment with the row's title view and the
 * model's gender name. All three branches make that same call, so the list and position checks do
 * not change the result.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.viewmodel.OtherGenderModel

class OtherGenderClickListener(
    val adapter: OtherGenderAdapter,
    val position: Int,
    val holder: OtherGenderAdapter.OtherGenderViewHolder,
    val model: OtherGenderModel,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val items = adapter.models
        // Throws if the adapter has no fragment.
        val fragment = adapter.fragment!!
        val genderText = holder.titleView
        val name = model.genderName
        if (items != null && !items.isEmpty()) {
            if (position >= 0) {
                fragment.navigateWithGender(genderText, name)
            } else {
                fragment.navigateWithGender(genderText, name)
            }
        } else {
            fragment.navigateWithGender(genderText, name)
        }
    }

}
