/*
 * Single-choice listener for a coupon category row: checking a row makes its position the
 * adapter's selection, redraws the affected rows and reports the filter change to the adapter.
 */
package com.tortenor.dating.ui.adapter

import android.widget.CompoundButton
import com.tortenor.dating.data.model.response.CategoryX

class CouponCategoryCheckListener(
    private val adapter: CouponFilterAdapter,
    private val position: Int,
    private val categoryName: String
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking is ignored, so the selection moves only when another row is checked.
        if (!isChecked) return

        val oldId = adapter.selectedId
        val newId = position
        adapter.selectedId = newId

        // Both the row holding the previous id and the row holding the new id are redrawn, so the
        // old check clears and the new one appears.
        val oldIndex = adapter.categoryList.indexOfFirst { it.category_id == oldId }
        adapter.notifyItemChanged(oldIndex)
        val newIndex = adapter.categoryList.indexOfFirst { it.category_id == newId }
        adapter.notifyItemChanged(newIndex)

        adapter.onFilterChanged(categoryName,newId, true)
    }
}
