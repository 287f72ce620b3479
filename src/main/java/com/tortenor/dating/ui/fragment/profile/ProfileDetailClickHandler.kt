/*
 * Click handler whose kind decides what its two arguments are. Kind 0 treats them as a swipe
 * detail and a swipe profile fragment and shows a titled toast with the display name and like
 * count; any other kind treats them as a registration fragment and a chip, toggling the chip
 * within the movie selection.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.fragment.registration.UserDetailsMoreForRegistrationFragment
import com.tortenor.dating.utils.Util

class ProfileDetailClickHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                val user = first as Detailed
                val fragment = second as SingleSwipeProfileFragment
                Util.showTitledToast(
                    message = user.likeCount.toString(),
                    inflater = LayoutInflater.from(fragment.context),
                    activity = fragment.requireContext(),
                    duration = 1,
                    title = user.displayName
                )
            }

            else -> {
                val fragment = first as UserDetailsMoreForRegistrationFragment
                val chip = second as TextView

                // The continue button is updated after the toggle so it reflects the new
                // selection.
                fragment.toggleChip(chip, fragment.selectedMovies)
                fragment.updateContinueButton()
            }
        }
    }
}
