/*
 * Keeps the dot indicator in step with a ViewPager2 and schedules a delayed callback each time a
 * page is selected. Only one callback is pending at a time: runnableRef holds the latest one, and
 * each new selection cancels it before posting a fresh one.
 */
package com.tortenor.dating.ui.helper

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.tortenor.dating.ui.adapter.MtViewPagerAdapter
import kotlin.jvm.internal.Ref

class AutoScrollPageListener(
    private val helper: MtPopupHelper,
    private val layout: LinearLayout,
    private val runnableRef: Ref.ObjectRef<Runnable?>,
    private val pager: ViewPager2,
    private val adapter: MtViewPagerAdapter
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Example: selecting page 2 at 0 s and page 3 at 4 s removes the first callback, so only the
     * page 3 one runs, at about 10 s.
     */
    override fun onPageSelected(position: Int) {
        MtPopupHelper.setSelectedDot(position, layout)

        val existingRunnable = runnableRef.element
        if (existingRunnable != null) {
            pager.removeCallbacks(existingRunnable)
        }

        val newRunnable = DeferredCallback(position, adapter, pager)
        runnableRef.element = newRunnable

        // The delay is in milliseconds, so the callback runs about six seconds after the selection
        // if no other page is selected first.
        pager.postDelayed(newRunnable, 6000)
    }
}
