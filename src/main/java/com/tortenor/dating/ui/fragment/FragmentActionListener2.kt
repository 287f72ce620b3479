/*
 * Routes clicks for several fragment screens through one listener whose constructor fixes both the
 * fragment and an integer action code. On each click, the `when` picks a branch by that code and
 * casts the held fragment to the type that branch needs. Action 0 removes a passion chip, 1 passes
 * the current song to the song chooser, 2 reloads likes, 3 opens a premium dialog, and any other
 * code updates the gender choice. The code and the fragment must be paired correctly: a mismatch
 * throws ClassCastException when the view is clicked, not when the listener is built.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.GradientListBinding
import app.binding.LoginFormBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.persona.ExploreMatchesPersonaFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.UserBasicDetailsFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone
import timber.log.Timber

// Shared click listener; `action` selects which fragment's handler runs.
class FragmentActionListener2(
    val fragment: BaseFragment<*>,
    val action: Int
) : View.OnClickListener {


    /**
     * The clicked view `v` is never read, so the result depends only on the constructor arguments;
     * a null `v` makes no difference.
     */
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // This local shadows the property, so everything below in this branch uses the
                // cast type.
                val fragment = fragment as PassionEditFragment
                val binding = fragment.binding as ResultsBinding
                val resultsView: TextView = binding.dateText
                fragment.removePassionChip(resultsView)
            }

            1 -> {
                val fragment = fragment as PlayMusicWithLyricsFragment

                Analytics().logEvent("click_send_song_to_user")
                val bundle = Bundle()
                // requireArguments throws IllegalStateException if the fragment was opened without
                // arguments; missing string keys are copied as null, and a missing
                // "positionToRemove" becomes 0 through getInt's default.
                bundle.putString("name", fragment.requireArguments().getString("name"))
                bundle.putString(
                    "senduidmusic",
                    fragment.requireArguments().getString("senduidmusic")
                )
                bundle.putString(
                    "fragmentType",
                    fragment.requireArguments().getString("fragmentType")
                )

                bundle.putInt(
                    "positionToRemove",
                    fragment.requireArguments().getInt("positionToRemove")
                )
                // Timber.tag applies only to the next log call, so it must directly precede the
                // Timber.d below.
                Timber.tag("getSongInDialogView")
                // songList is indexed at currentIndex three times; an index outside the list
                // throws IndexOutOfBoundsException before navigation happens.
                Timber.d(fragment.songList[fragment.currentIndex].title)
                bundle.putString("title", fragment.songList[fragment.currentIndex].title)
                bundle.putString("url", fragment.songList[fragment.currentIndex].audio_url)
                bundle.putString("id", fragment.songList[fragment.currentIndex].songId)

                fragment.navigateTo(R.id.choose_song_fragment, bundle)
            }

            2 -> {
                val fragment = fragment as ExploreMatchesPersonaFragment
                val binding = fragment.binding as GradientListBinding
                // The placeholder is hidden and the tabs and shared visibility are updated before
                // loadFiiLikes starts, so the screen changes before the load for this fragment's
                // uid begins.
                binding.emptyPlaceHolder.setGone()
                Analytics().logEvent("fii_likes_click")
                fragment.updateTabs(false)
                fragment.sharedViewModel.setVisible(true)
                fragment.viewModel.loadFiiLikes(fragment.uid)
            }


            3 -> {
                val fragment = fragment as ProfileFragment

                // The helper gets its uid, context and activity from the clicked ProfileFragment;
                // the dialog receives the quote held in GlobalData and that fragment's
                // phonePeViewModel.
                val mtPopupHelper = MtPopupHelper(
                    fragment.uid,
                    fragment.requireContext(),
                    ProfileFragment(),
                    fragment.requireActivity()
                )
                mtPopupHelper.showPremiumDialog(
                    GlobalData.getMtDataModelQuote(),
                    fragment.phonePeViewModel
                )
            }

            else -> {
                // Every code other than 0 to 3 reaches this branch, including negative values.
                val fragment = fragment as UserBasicDetailsFragment
                fragment.hideKeyboard()
                (fragment.resources.getString(R.string.do_you_identify_as_f)).also {
                    fragment.userGender = it
                }
                val binding = fragment.binding as LoginFormBinding
                // forgotText gets the primary stroke while errorText and signupText get grey, so
                // only one of the three options is drawn as selected.
                binding.errorText.setBackgroundResource(R.drawable.bg_rect_stroke_grey)
                binding.forgotText.setBackgroundResource(R.drawable.bg_rect_stroke_primary)
                binding.signupText.setBackgroundResource(R.drawable.bg_rect_stroke_grey)
                (fragment.binding as LoginFormBinding).signupText.text =
                    fragment.resources.getString(R.string.may_be_i_can_decide_later)
                // Runs last, after userGender, the backgrounds and the signupText label have all
                // changed.
                fragment.updateContinueState()
            }

        }

    }
}
