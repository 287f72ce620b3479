/*
 * Runnable that, only when a is 1, moves the edit-profile scrollView to the fragment's
 * scrollPosition; any other a does nothing.
 */
package androidx.room

import app.binding.EditProfileBinding
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment

class i_2(
    private val b: Any,
    private val a: Int,
) : Runnable {
    override fun run() {
        when (a) {
            1 -> {
                val fragment = b as EditProfileFragment
                val binding = fragment.binding as EditProfileBinding
                binding.scrollView.scrollTo(0, fragment.scrollPosition)
            }
        }
    }
}
