/*
 * Stores the selected category id on the fragment, or -99 when deselected, which its paging treats
 * as all coupons.
 */
package com.tortenor.dating.ui.fragment

class CategoryFilterSelectedListener(
    private val fragment: ExploreAllCouponsFragment
) : (String, Int, Boolean) -> Unit {

    override fun invoke(categoryName: String, categoryId: Int, isSelected: Boolean) {
        if (isSelected) fragment.selectedCategoryId = categoryId else fragment.selectedCategoryId = -99
    }
}
