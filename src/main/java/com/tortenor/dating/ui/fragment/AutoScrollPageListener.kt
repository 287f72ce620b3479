/*
 * A ViewPager2 page-change callback whose onPageSelected only calls the base implementation.
 */
package com.tortenor.dating.ui.fragment

import androidx.viewpager2.widget.ViewPager2

class AutoScrollPageListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
