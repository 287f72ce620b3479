package core

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Cards: the centred page is full size and fully opaque, its neighbours are shrunk to 85% and
 * dimmed to 50% as they move away from the centre.
 */
class CardPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = abs(position)
        with(page) {
            val scale = max(0.85f, 1 - distance * 0.15f)
            scaleX = scale
            scaleY = scale
            alpha = max(0.5f, 1 - distance * 0.5f)
        }
    }
}
