package transition

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Cross-fade: pages do not slide; the current page fades out while the next one fades in at the
 * same place.
 */
class FadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        with(page) {
            // Cancels the pager's own scrolling so every page stays over the current one.
            translationX = width * -position
            alpha = if (position <= -1 || position >= 1) 0f else 1 - abs(position)
        }
    }
}
