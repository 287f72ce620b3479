/*
 * Handles a click for three different screens, choosing the behaviour from mode and casting the
 * stored fragment to the type that mode expects. Mode 0 builds and shows a full-height category
 * filter sheet for ExploreAllCouponsFragment, with a wrapped list of categories, a clear button
 * and an apply button that hands off to ApplyCouponFilterClickListener. Mode 1 navigates from the
 * passion editor to the add-passion screen. Every other mode navigates from settings to the coupon
 * explorer. A mode paired with the wrong fragment type throws ClassCastException.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MailOrFilterClickListener
import com.tortenor.dating.ui.adapter.CouponFilterAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CouponCategoryClickListener(private val fragment: BaseFragment<*>, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val localFragment = fragment as ExploreAllCouponsFragment
                val dialogContext = fragment.requireContext()

                // Create bottom sheet dialog
                val bottomSheetDialog = BottomSheetDialog(dialogContext, R.style.ModalBottomSheetDialogTheme)
                // The layout is inflated with the parent fragment's inflater and no root, and it
                // must contain coupon_category_filter_bottomsheet, or the non-null assertion below
                // throws.
                val bottomSheetView = fragment.requireParentFragment().layoutInflater.inflate(R.layout.fragment_coupon_category_filter, null)
                bottomSheetDialog.setContentView(bottomSheetView)

                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.coupon_category_filter_bottomsheet)
                val params = bottomSheet?.layoutParams
                // MATCH_PARENT height, STATE_EXPANDED and a peek height of -1, the library's
                // automatic peek value, make the sheet open fully.
                if (params != null) params.height = ViewGroup.LayoutParams.MATCH_PARENT

                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setPeekHeight(-1)

                val recycler = bottomSheetDialog.findViewById<RecyclerView>(R.id.category_container)
                val btnApply = bottomSheetDialog.findViewById<TextView>(R.id.btn_apply)
                val btnClear = bottomSheetDialog.findViewById<AppCompatButton>(R.id.clear)

                // categories must already be loaded; a null list throws here, before anything is
                // shown.
                val categories = localFragment.categories!!

                // The adapter callback only records the id on the fragment; no coupons are fetched
                // until apply is clicked.
                val filterAdapter = CouponFilterAdapter(categories) { _, categoryId, _ ->
                    localFragment.selectedCategoryId = categoryId
                }

                btnClear?.setOnClickListener(MailOrFilterClickListener(filterAdapter, localFragment, 1))
                btnApply?.setOnClickListener(ApplyCouponFilterClickListener(localFragment, bottomSheetDialog))

                // Flexbox with ROW direction and WRAP lays category chips out left to right and
                // wraps them onto new lines.
                val layoutManager = FlexboxLayoutManager(fragment.context)
                layoutManager.setFlexDirection(FlexDirection.ROW)
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                recycler!!.setLayoutManager(layoutManager)
                recycler.setAdapter(filterAdapter)

                bottomSheetDialog.show()
            }

            1 -> {
                val localFragment = fragment as PassionEditFragment
                localFragment.navigateTo(
                    R.id.action_passionEditFragment_to_addPassionEdit,
                    null
                )
            }

            else -> {
                val localFragment = fragment as SettingsFragment
                localFragment.navigateTo(
                    R.id.action_settingsFragment_to_couponsExploreFragment,
                    null
                )
            }
        }
    }
}
