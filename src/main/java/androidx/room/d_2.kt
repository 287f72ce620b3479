/*
 * Runnable whose a picks the action: 1 casts b to a PreferenceFragment and smooth-scrolls
 * binding.p vertically to the top offset of binding.r.
 */
package androidx.room

import androidx.activity.OnBackPressedCallback
import app.binding.PreferenceBinding
import com.tortenor.dating.ui.fragment.PreferenceFragment

class d_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    /**
     * Any a other than 1 treats b as an OnBackPressedCallback.
     */
    override fun run() = when (a) {
        1 -> {
            val fragment = b as PreferenceFragment
            val binding = fragment.binding as PreferenceBinding
            val targetY = binding.r.top
            // The x offset stays 0, so only the vertical position changes.
            binding.p.smoothScrollTo(0, targetY)
        }
        else -> (b as OnBackPressedCallback).remove()
    }
}
