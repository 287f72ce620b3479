/*
 * Handles one of two click behaviours picked by kind, casting the fragment and data to match. Kind
 * 0 toggles a voice note on the swipe profile screen: if playing it stops and shows the play icon,
 * otherwise it plays the user's note and shows pause. Any other kind forwards the registration
 * arguments plus the chosen preferences to the permission screen and closes the dialog. Passing a
 * fragment or data of the wrong type for the kind throws ClassCastException.
 */
package com.tortenor.dating.ui.fragment.profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.registration.UserDateWhomFragment

class ProfileClickHandler(
    private val kind: Int,
    private val fragment: BaseFragment<*>,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                val fragment = fragment as SingleSwipeProfileFragment
                val user = data as User
                val mediaPlayer = fragment.mediaPlayer
                // A null player counts as not playing, so the first tap starts playback.
                if (mediaPlayer?.isPlaying == true) {
                    fragment.stopVoiceNote()

                    fragment.binding.voiceNoteButton.setBackgroundResource(R.drawable.ic_play)
                } else {
                    fragment.playVoiceNote(user.voiceNote)
                    fragment.binding.voiceNoteButton.setBackgroundResource(R.drawable.ic_pause)
                }
            }

            else -> {
                val fragment = fragment as UserDateWhomFragment
                val dialog = data as Dialog

                // Fields are copied from the fragment's arguments one by one; requireArguments
                // throws IllegalStateException if the fragment has none.
                val bundle = Bundle()
                bundle.putString("response_type", fragment.requireArguments().getString("response_type"))
                bundle.putString("phone", fragment.requireArguments().getString("phone"))
                bundle.putString("email", fragment.requireArguments().getString("email"))
                bundle.putString("facebookId", fragment.requireArguments().getString("facebookId"))
                bundle.putString("username", fragment.requireArguments().getString("username"))
                bundle.putString("userGender", fragment.requireArguments().getString("userGender"))
                bundle.putString("genderPreference", fragment.requireArguments().getString("genderPreference"))
                bundle.putString("otherGender", fragment.requireArguments().getString("userGender"))
                bundle.putString("dob", fragment.requireArguments().getString("dob"))
                bundle.putString("gender", fragment.dateWhom)
                bundle.putString("dateWhom", fragment.dateWhom)
                // The distance label must hold a whole number such as "25"; any other text makes
                // toInt throw NumberFormatException before navigation happens.
                bundle.putInt("distance", fragment.binding.distanceValue.text.toString().toInt())
                bundle.putInt("ageFrom", fragment.ageFrom)
                bundle.putInt("ageTo", fragment.ageTo)
                fragment.navigateTo(R.id.actionGlobalToPermissionScreen, bundle)


                // The dialog is dismissed only after navigation has been requested.
                dialog.dismiss()
            }
        }
    }
}
