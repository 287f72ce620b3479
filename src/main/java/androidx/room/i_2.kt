package androidx.room

import androidx.camera.core.impl.I_2
import androidx.camera.core.impl.k_2
import app.binding.EditProfileBinding
import camera.CameraObserverRegistry
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import progress.ProgressController

class i_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    override fun run() {
        // Every a above 3 removes b from the shared observer list.
        when (a) {
            0 -> QueryInterceptorStatement.d(b as QueryInterceptorStatement)
            1 -> {
                val fragment = b as EditProfileFragment
                val binding = fragment.getBinding() as EditProfileBinding
                // Jumps at once, without animation, to the fragment's stored scrollPosition.
                binding.scrollView.scrollTo(0, fragment.scrollPosition)
            }
            2 -> (b as ProgressController).setLoading(true)
            3 -> (b as k_2).a()
            else -> CameraObserverRegistry.observers.remove(b as I_2)
        }
    }
}
