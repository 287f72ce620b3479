/*
 * Applies the category chosen in the coupon filter sheet. It resets the coupon view model's
 * pagination and data, starts a fresh load for either all coupons or one category, re-attaches the
 * fragment's observers with a null adapter, then hides the sheet.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ApplyCouponFilterClickListener(private val fragment: ExploreAllCouponsFragment, private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedCat = fragment.selectedCategoryId
        val exploreAllCouponViewModel = fragment.couponViewModel
        // The resets run before either request, so the new load starts from page 1 with empty
        // response and offer data.
        exploreAllCouponViewModel.pageNumber = 1
        exploreAllCouponViewModel.hasMorePages = true // Reset pagination
        exploreAllCouponViewModel.totalPages = 2 // Reset total pages
        exploreAllCouponViewModel.exploreResponseData.setValue(null) // Clear previous data
        exploreAllCouponViewModel.offersData.postValue(ArrayList()) // Clear old offers

        // selectedCategoryId is whatever the filter adapter last reported; only -99 takes the
        // all-coupons path.
        if ((selectedCat == -99)) { // "All" category
            exploreAllCouponViewModel.getExploreAllCoupons()
        } else { // Other categories
            exploreAllCouponViewModel.getCouponsByCategory(selectedCat)
        }
        fragment.couponAdapter = null
        fragment.observeViewModels()
        bottomSheetDialog.hide()
    }
}
