package app.core

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Depth transition: the page leaving to the left slides out as usual, the page coming from the
 * right stays in place behind it, fading in and growing from its smallest size. depth sets that
 * size: a page one position away is drawn at 1 - 1/depth, so 4 gives 75%.
 */
class ScaleDepthPageTransformer(private val depth: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        with(page) {
            when {
                // Off screen on either side
                position < -1 || position > 1 -> alpha = 0f
                // The current page and the one leaving to the left
                position <= 0 -> {
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                // The page coming in from the right, held in place under the current one
                else -> {
                    alpha = 1 - position
                    translationX = width * -position
                    translationZ = -1f
                    val scale = 1 - abs(position) / depth
                    scaleX = scale
                    scaleY = scale
                }
            }
        }
    }
}
