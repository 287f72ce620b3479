package transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Card stack: the current page slides away to the left as usual, while the following pages wait
 * stacked behind it, each one smaller and lower than the one in front, and move up as it goes.
 */
class StackPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        with(page) {
            if (position <= 0f) {
                // The current page, and pages already swiped away, move normally.
                translationX = 0f
                translationY = 0f
                translationZ = 0f
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            } else {
                // Pages to the right are held in place under the current page.
                val scale = 1f - 0.1f * position
                translationX = width * -position
                translationY = height * 0.05f * position
                translationZ = -position
                scaleX = scale
                scaleY = scale
                // Only the first two pages behind show.
                alpha = if (position < 3f) 1f else 0f
            }
        }
    }
}
