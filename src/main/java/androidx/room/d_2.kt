package androidx.room

import androidx.activity.OnBackPressedCallback
import app.binding.PreferenceBinding
import com.tortenor.dating.ui.fragment.PreferenceFragment

class d_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    /**
     * Any a other than 0 or 1 treats b as an OnBackPressedCallback.
     */
    override fun run() = when (a) {
        0 -> QueryInterceptorDatabase.c(b as QueryInterceptorDatabase)
        1 -> {
            val fragment = b as PreferenceFragment
            val binding = fragment.getBinding() as PreferenceBinding
            val targetY = binding.targetView.top
            // Animated scroll; x stays 0, so only the vertical position changes.
            binding.scrollView.smoothScrollTo(0, targetY)
        }
        else -> (b as OnBackPressedCallback).remove()
    }
}
