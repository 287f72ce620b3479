/*
 * Routes one click to one of seven screen actions, chosen by the kind number given at
 * construction. The fragment is cast to the screen class that kind expects, so a listener built
 * with the wrong pairing throws ClassCastException when clicked. Kinds 0 and 4 navigate by action
 * id, 1 and 5 hand a chip or the tapped text to the screen's own method, 2 opens the system share
 * sheet and 3 leaves the lyrics player. Any other value forwards the registration answers to the
 * next step.
 */
package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.binding.ResultsBinding
import app.binding.UserDateWhomBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.persona.UserDreamDestinationFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserDateWhomFragment
import timber.log.Timber

/**
 * One instance can be set on several views; the clicked view is read only by kind 5.
 */
class FragmentClickListener3(
    val fragment: BaseFragment<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (fragment as LanguageSettingsFragment).navigateTo(R.id.action_languageSettingsFragment_to_settingsFragment, null)
            }
            1 -> {
                (fragment as PassionEditFragment).removePassionChip((fragment.binding as ResultsBinding).captionText3)
            }
            2 -> {
                // Reading the lateinit view model fails fast if it has not been set up yet.
                (fragment as SettingsFragment).settingsViewModel
                // Started directly rather than through Intent.createChooser, so the platform's own
                // resolver picks the receiving app among those accepting text/plain.
                fragment.startActivity(Intent().apply {
                    action = Intent.ACTION_SEND

                    type = "text/plain"
                    val shareBody = """
            Love and freedom’s new language—tortenor! I want to recommend this app, to those who are looking for like minded individuals. ❤️Link 👉🏼
https://play.google.com/store/apps/details?id=com.tortenor.dating
            """.trimIndent()
                    val shareSubject = "tortenor"
                    putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                    putExtra(Intent.EXTRA_TEXT, shareBody)
                })
            }
            3 -> {
                (fragment as PlayMusicWithLyricsFragment).run {
                    onDestroy()
                    // navigateUp pops the player off the back stack, returning to whichever
                    // destination opened it.
                    findNavController().navigateUp()
                }
            }
            4 -> {
                (fragment as UserDreamDestinationFragment).run {
                    val currentDestinations = destinationsAdapter.currentList
                    navigateTo(R.id.action_userDreamDestinationFragment_to_matchDetailsFragment, null)
                }
            }
            5 -> {
                (fragment as PassionFragment).togglePassion(v as TextView, R.string.flirt)
            }
            else -> {
                (fragment as UserDateWhomFragment).run {
                    // Each value from the previous step's arguments is copied forward so the next
                    // registration screen gets the whole answer set collected so far;
                    // requireArguments throws IllegalStateException if the fragment has no
                    // arguments, and a missing key copies null.
                    val bundle = Bundle().apply {
                        putString("response_type", requireArguments().getString("response_type"))
                        putString(
                            "phone", requireArguments().getString(
                                "phone"
                            )
                        )
                        putString("email", requireArguments().getString("email"))
                        putString("facebookId", requireArguments().getString("facebookId"))
                        putString("username", requireArguments().getString("username"))
                        putString("userGender", requireArguments().getString("userGender"))
                        putString("genderPreference", requireArguments().getString("genderPreference"))
                        putString("", requireArguments().getString(""))
                        // The chosen dateWhom value is stored under both the gender key and the
                        // dateWhom key.
                        putString(
                            "gender",
                            dateWhom
                        )
                        putString("dateWhom", dateWhom)
                        // toInt throws NumberFormatException unless the distance label holds a
                        // plain integer; for example "25" passes and "25 km" throws.
                        putInt("distance", (binding as UserDateWhomBinding).distanceValue.text.toString().toInt())
                        putInt("ageFrom", ageFrom)
                        putInt("ageTo", ageTo)
                    }
                    Timber.tag("check__date_4").d(dateWhom)
                    navigateTo(R.id.action_userDateWhomFragment_to_userSearchRangeFragment2, bundle)
                }
            }
        }
    }
}
