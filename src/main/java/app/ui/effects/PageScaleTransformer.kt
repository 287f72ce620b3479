package app.ui.effects

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.Logging
import app.reactive.Consumer
import kotlin.math.abs
import kotlin.math.max

/**
 * Shrinks ViewPager2 pages towards 90% of their size as they move away from the centre.
 */
class PageScaleTransformer : ViewPager2.PageTransformer, Consumer<Any?> {

    override fun transformPage(page: View, position: Float) {
        // Scale is 1 at the centre and falls linearly, floored at 0.9; e.g. position 0.05 gives
        // 0.95, and position 0.5 or beyond gives 0.9.
        val scaleFactor: Float = max(0.9f, 1 - abs(position))
        with(page) {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    override fun accept(t: Any?) {
        // The value must be a Boolean or null, otherwise the cast throws.
        Logging.info("App foreground rate limited ? : ${t as Boolean?}")
    }

    companion object {
        @JvmStatic
        fun loadThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?, mTag: String?): Drawable {
            return context.resources.getDrawable(resId, theme)
        }

        @JvmStatic
        fun appendRecyclerText(recyclerView: RecyclerView, stringBuilder: StringBuilder): String {
            stringBuilder.append(recyclerView.C())
            return stringBuilder.toString()
        }

    }

}
