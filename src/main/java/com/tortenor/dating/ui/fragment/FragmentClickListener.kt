/*
 * Routes a click to one of several fragment actions chosen by actionId, casting the BaseFragment
 * to the concrete screen each branch needs. Two branches toggle a passion view and two navigate
 * directly. The default branch finishes the date-whom registration step: it copies the collected
 * registration arguments plus the screen's own choices into a new Bundle for the next destination.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.UserDateWhomBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserDateWhomFragment
import timber.log.Timber

class FragmentClickListener(private val fragment: BaseFragment<*>, private val actionId:Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (fragment as PassionEditFragment).togglePassionView(v as TextView, 2132018710)
            1 -> (fragment as SettingsFragment).navigateTo(R.id.action_settingFragment_to_previousLattitudeFragment, null)
            // Forwards only the incoming arguments that the single-song screen needs and sets
            // fragmentHome to false. requireArguments throws IllegalStateException if the fragment
            // has no arguments.
            2 -> {
                val bundle = Bundle()
                bundle.putString("name", fragment.requireArguments().getString("name"))
                bundle.putString("senduidmusic", fragment.requireArguments().getString("senduidmusic"))
                bundle.putString(
                    "fragmentType", fragment.requireArguments().getString(
                        "fragmentType"))
                bundle.putInt("positionToRemove", fragment.requireArguments().getInt("positionToRemove"))
                bundle.putBoolean("fragmentHome", false)
                fragment.navigateTo(R.id.action_playMusicWithLyricsFragment_to_aiSingleSongFragment, bundle)
            }
            3 -> (fragment as PassionFragment).togglePassion(v as TextView, 2132018706)

            else -> {
                (fragment as UserDateWhomFragment).binding.maleBtn.setBackgroundResource(R.drawable.corner_rounded10)
                (fragment as UserDateWhomFragment).binding.femaleBtn.setBackgroundResource(R.drawable.corner_rounded10)

                val bundle = Bundle()
                bundle.putString("page", "dateWhom")
                bundle.putString("gender", fragment.dateWhom)
                bundle.putBoolean("isRegistration", true)
                bundle.putString("response_type", fragment.requireArguments().getString("response_type"))
                bundle.putString("phone", fragment.requireArguments().getString("phone"))
                bundle.putString("email", fragment.requireArguments().getString("email"))
                bundle.putString("facebookId", fragment.requireArguments().getString("facebookId"))
                bundle.putString("username", fragment.requireArguments().getString("username"))
                bundle.putString("userGender", fragment.requireArguments().getString("userGender"))
                bundle.putString("genderPreference", fragment.requireArguments().getString("genderPreference"))
                bundle.putString("dob", fragment.requireArguments().getString("dob"))
                bundle.putString("gender", fragment.dateWhom)
                bundle.putString("dateWhom", fragment.dateWhom)
                // distance is parsed from the label's text, and toInt throws NumberFormatException
                // unless that text is a plain integer. For example, "25" gives 25, but "25 km"
                // fails.
                bundle.putInt("distance", (fragment).binding.distanceValue.text.toString().toInt())
                bundle.putInt("ageFrom", (fragment).ageFrom)
                bundle.putInt("ageTo", (fragment).ageTo)
                Timber.tag("check__date_3").d(fragment.dateWhom)
                fragment.navigateTo(R.id.action_userDateWhomFragment_to_userDateDrinkingFragment, bundle)
            }
        }

    }
}
