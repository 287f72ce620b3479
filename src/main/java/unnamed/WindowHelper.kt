package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Window styling shared by the app's dialogs and sheets.
 */
object WindowHelper {
    /**
     * Fills window's background with color. The dialogs pass 0 (transparent), so only their own
     * layout shows, with its rounded corners.
     */
    @JvmStatic
    fun applyBackgroundColor(color: Int, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(color))
    }
}
