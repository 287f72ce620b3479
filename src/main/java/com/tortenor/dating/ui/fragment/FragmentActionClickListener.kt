/*
 * Dispatches a click to one of several screens according to an integer action code, casting the
 * held fragment to the type that code expects, so a mismatched pairing throws ClassCastException.
 * Action 0 composes a support email, 1 toggles a passion label, 2 normalizes gender and saves
 * basic details, 3 either navigates back from the lifestyle editor or submits the registration,
 * and any other code saves edited interests. Apart from the fragment and the code, the listener
 * holds no state of its own; it reads fields and view models from the fragment and writes results
 * back to it.
 */
package com.tortenor.dating.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.binding.FlowFormBinding
import app.binding.ResultsBinding
import app.binding.UserBasicDetailsBinding
import app.core.ScreenTracker
import com.tortenor.dating.R
import com.tortenor.dating.common.LocationSaver
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserInterestEditFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.getDeviceInfo
import com.vmadalin.easypermissions.EasyPermissions
import timber.log.Timber

class FragmentActionClickListener(
    val fragment: BaseFragment<*>,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // This check runs before the when, so action 3 is shared: only a lifestyle editor takes
        // this exit, and every other fragment with action 3 must be a PassionFragment.
        if (action == 3 && fragment is UserLifestyleDetailsEditFragment) {
            // The lifestyle editor's back card (actionCard), as on the block-contacts screen.
            fragment.findNavController().navigateUp()
            return
        }
        when (action) {
            0 -> {
                (fragment as BanProfileFragment).apply {
                    val sab = resources.getString(R.string.about_description)
                    val subjectVal = getString(R.string.about_content)
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        // The subject is empty and the recipient goes in a to parameter after the
                        // encoded body. The body joins the two about strings, the platform name,
                        // uid, and the user's email and display name.
                        data =
                            Uri.parse(
                                "mailto:?subject=" +
                                    "&body=" + Uri.encode(" " + subjectVal + "\n " + sab + " \n\t" + "Android" + "\n\t " + uid + " \n\t " + user.email + "  \n\t " + user.displayName + "  " + "\n\n") + "&to=support@mail.example"
                            )
                        putExtra(Intent.EXTRA_TEXT, "Email message goes here")
                    }

                    // resolveActivity returns null when no installed app handles the mailto
                    // intent, so the toast replaces a startActivity call that would otherwise
                    // throw.
                    if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(emailIntent)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "No Email client found",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // The clicked view must be a TextView, or this cast throws.
            1 -> {
                (fragment as PassionEditFragment).togglePassionView(
                    view as TextView,
                    2132017745
                )
            }
            2 -> {
                (fragment as UserBasicDetailsEditFragment).apply {
                    val userGender = gender.lowercase()
                    val female = resources.getString(R.string.female_resource).lowercase()
                    val male = resources.getString(R.string.male_resource).lowercase()
                    // The first two checks ignore case. If female_resource lowercases to "female",
                    // then a stored "FEMALE" becomes "Female".
                    if (userGender == female) {
                        gender = "Female"
                    } else if (userGender == male) {
                        gender = "Male"
                    } else {
                        val genders = resources.getStringArray(R.array.genders_english)
                        val localizedGenders = resources.getStringArray(R.array.genders_localized)
                        // Otherwise an exact match in genders_localized is swapped for the entry at
                        // the same index in genders_english, so the two arrays must keep the
                        // same order. With no match, gender is left unchanged.
                        for (index in genders.indices) {
                            // Unlike the two checks above, this comparison is exact and
                            // case-sensitive.
                            if (gender == localizedGenders[index]) {
                                gender = genders[index]
                                break
                            }
                        }
                    }
                    sharedViewModel.setVisible(true)
                    (binding as UserBasicDetailsBinding).apply {
                        // The switch is turned into the "yes"/"no" text kept in the fragment's
                        // genderDisplay, which is then sent below.
                        if (genderDisplaySwitch.isChecked) {
                            genderDisplay = "yes"
                        } else {
                            genderDisplay = "no"
                        }
                        // The arguments are positional and must follow the parameter order of
                        // updateBasicDetails. The text fields, height included, are sent as raw
                        // strings without parsing.
                        userViewModel.updateBasicDetails(
                            uid,
                            education,
                            gender,
                            genderDisplay,
                            jobInput.text.toString(),
                            companyInput.text.toString(),
                            schoolInput.text.toString(),
                            religion,
                            heightInput.text.toString()

                        )
                    }
                    ScreenTracker.logEvent("edit_basic_details")
                }
            }
            3 -> {
                (fragment as PassionFragment).apply {
                    // This is logged on every click, even when too few interests are chosen.
                    Analytics().logEvent("interest_page_completion")
                    // With fewer than three selected names the click does nothing more and gives
                    // no feedback here.
                    if (selectedNames.size >= 3) {
                        // The check passes only if all three permissions are granted. Otherwise
                        // latitude and longitude keep whatever values the fragment already holds.
                        if (EasyPermissions.hasPermissions(
                                requireContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.FOREGROUND_SERVICE
                            )
                        ) {
                            LocationSaver()
                            // Coordinates come from saved preferences, and the given defaults
                            // apply when a key is absent.
                            latitude =
                                "${sharedPreferences.getString("latitude", "-55.0")}"
                            LocationSaver()
                            longitude =
                                "${sharedPreferences.getString("longitude", "25.0")}"
                            // The tag applies only to the next log call on this thread, which is
                            // the one below.
                            Timber.tag("location----")
                            Timber.d("$longitude ,  $latitude")
                        }
                        sharedViewModel.setVisible(true)
                        // The language falls back to "en" when none is saved.
                        val language = requireActivity().getSharedPreferences(
                            "Settings",
                            Context.MODE_PRIVATE
                        )
                            .getString("Language", "en")
                        val args = requireArguments()
                        (binding as ResultsBinding).apply {
                            // The button is disabled before registration so repeated taps cannot
                            // send a second request. Nothing in this method enables it again.
                            continueBtn.isEnabled = false
                            continueBtn.isClickable = false
                            // These are exact matches against resource text. The male event
                            // depends on dateWhom, not userGender.
                            if (userGender ==
                                requireActivity().applicationContext.getString(R.string.female_resource)
                            ) {
                                ScreenTracker.logEvent("reg_female_click")
                            }
                            if (dateWhom ==
                                requireActivity().applicationContext.getString(R.string.male_resource)
                            ) {
                                ScreenTracker.logEvent("reg_male_click")
                            }

                            // If the value matches neither string, no relationship event is
                            // logged.
                            if (selectedLanguage ==
                                requireActivity().applicationContext.getString(R.string.just_friend)
                            ) {
                                ScreenTracker.logEvent("just_friend_select")
                            } else if (selectedLanguage ==
                                requireActivity().applicationContext.getString(R.string.long_term)
                            ) {
                                ScreenTracker.logEvent("something_long_term_select")
                            }

                            // Bundle.getInt gives 0 for a missing age key. Each string argument is
                            // wrapped in a template, so a missing key becomes the text "null".
                            // Missing arrays become empty lists, and a null savedState becomes an
                            // empty string.
                            passionViewModel.userRegistration(
                                mutableListOf(args.getInt("ageFrom"), args.getInt("ageTo")),
                                getDeviceInfo(),
                                username,
                                distance,
                                dob,
                                email,
                                zodiacSign,
                                "${args.getString("facebookId")}",
                                savedState ?: "",
                                "${args.getString("phone")}",
                                userGender,
                                genderPreference,
                                dateWhom,
                                "$language",
                                latitude,
                                longitude,
                                selectedLocalizedNames,
                                "${args.getString("response_type")}",
                                "${args.getString("exercise")}",
                                "${args.getString("drinking")}",
                                "${args.getString("smoking")}",
                                "${args.getString("pet")}",
                                "${args.getString("sleeping_style")}",
                                args.getStringArray("movies")?.toList()
                                    ?: emptyList(),
                                args.getStringArray("music")?.toList() ?: emptyList(),
                                args.getStringArray("games")?.toList() ?: emptyList()
                            )
                        }
                    }
                }
            }
            else -> {
                (fragment as UserInterestEditFragment).apply {
                    // For any action outside 0–3, the update runs only while the submit button is
                    // enabled; otherwise the click does nothing.
                    if ((binding as FlowFormBinding).submitButton.isEnabled) {
                        val interests = collectInterests()
                        sharedViewModel.setVisible(true)
                        // collectInterests supplies the movies, music and games collections, and
                        // each is converted to a list for the update.
                        userViewModel.updateInterestDetails(uid, interests.movies.toList(), interests.music.toList(), interests.games.toList())
                    }
                }
            }
        }
    }
}
