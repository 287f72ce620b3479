/*
 * Scales each ViewPager2 page by how far it sits from the centre, and offers a helper that loads a
 * drawable with a given theme.
 */
package app.ui.effects

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Shrinks ViewPager2 pages towards 90% of their size as they move away from the centre.
 */
class PageScaleTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Scale falls linearly and stops at 0.9: position 0 gives 1.0, 0.05 gives 0.95, and 0.5 or
        // beyond gives 0.9.
        val scaleFactor: Float = max(0.9f, 1 - abs(position))
        with(page) {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    companion object {
        @JvmStatic
        fun loadThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?, mTag: String?): Drawable {
            return context.resources.getDrawable(resId, theme)
        }

    }

}
