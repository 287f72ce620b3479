package unnamed

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

// Uses the loaded drawable as the background of the target layout
class QuoteRightBackgroundTarget(
    view: LinearLayout
) : ViewTarget<LinearLayout, Drawable>(view) {

    /**
     * The drawable replaces the layout's background instead of being set as image content.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
