/*
 * Scales ViewPager2 pages down as they leave the centre, but never below 90%.
 */
package app.integrations

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page transformer for ViewPager2.
 */
class CallbackDispatcher(
    val kind: Int,
) : ViewPager2.PageTransformer {

    // ViewPager2 page scaling
    override fun transformPage(view: View, f: Float) {
        // For example, f = 0.05 gives 0.95, and any |f| of 0.1 or more gives 0.9.
        val max = Math.max(0.9f, 1 - Math.abs(f))
        view.scaleX = max
        view.scaleY = max
    }

}
