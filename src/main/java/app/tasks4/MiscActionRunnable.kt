/*
 * Kind 4 forces a text view to re-measure and redraw, and kind 5 shows the next queued popup;
 * other kinds do nothing.
 */
package app.tasks4

import android.widget.TextView
import com.tortenor.dating.ui.helper.PopupManager

class MiscActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val view = target as TextView
                view.requestLayout()
                view.invalidate()
            }
            5 -> {
                val manager = target as PopupManager
                manager.showNextPopup()
            }
        }
    }
}
