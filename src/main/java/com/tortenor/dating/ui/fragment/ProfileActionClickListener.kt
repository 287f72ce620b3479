/*
 * Dispatches clicks by a fixed action code to a target typed as View.OnCreateContextMenuListener,
 * an interface that both androidx Fragment and android.app.Dialog implement, so one listener type
 * serves fragments and dialogs. Each branch casts target to the class its code expects and works
 * through that object's fields, binding and view models. The largest branches pick the aspire
 * bundle and restyle its buttons for the current theme. Another steps the music pager forward
 * while keeping playback and the arrow buttons in line with the position. Other codes send a chat
 * message, dismiss a dialog, go back from the quiz or remove a passion.
 */
package com.tortenor.dating.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.LottieScreenBinding
import app.binding.MainScreenBinding
import app.binding.PlayerLayoutBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.quiz.QuizFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class ProfileActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as BundleFragment
                // count receives the clicked view's id, not a number of items. The style, state
                // and visit record for the aspire bundle are applied after it.
                fragment.bundleViewModel.count.value = view.id
                fragment.applyBundleStyle("aspire")
                Analytics().logEvent("profile_aspire_click")
                fragment.updateBundleState("aspire")
                fragment.offerViewModel.setAttemptVisit(fragment.uid, "visit", "bundle3")
                (fragment.binding as LottieScreenBinding).tabLayout.setVisible()
                (fragment.binding as LottieScreenBinding).tabContent.setGone()

                // Both theme branches restyle the same five properties: the aspire background,
                // plus the text colour and tint of both bundle buttons. Only the resources differ.
                if (AppData.isPinkTheme) {

                    (fragment.binding as LottieScreenBinding).aspireBackground.setBackgroundResource(R.drawable.rounded_button_poison_dark)
                    (fragment.binding as LottieScreenBinding).btnGetBundle.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.pink_pure_2)
                    )

                    // 3. Set full color for button background
                    (fragment.binding as LottieScreenBinding).btnGetBundle.backgroundTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.purple)
                    // 2. Set text colors to pink_pure_2
                    (fragment.binding as LottieScreenBinding).btnBuyBundle.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.pink_pure_2)
                    )

                    // 3. Set full color for button background
                    (fragment.binding as LottieScreenBinding).btnBuyBundle.backgroundTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.purple)
                } else {
                    (fragment.binding as LottieScreenBinding).aspireBackground.setBackgroundResource(R.drawable.rounded_background_dark)
                    (fragment.binding as LottieScreenBinding).btnGetBundle.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_color4)
                    )

                    // 3. Set full color for button background
                    (fragment.binding as LottieScreenBinding).btnGetBundle.backgroundTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.button_color)
                    (fragment.binding as LottieScreenBinding).btnBuyBundle.setTextColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_color4)
                    )

                    // 3. Set full color for button background

                    (fragment.binding as LottieScreenBinding).btnBuyBundle.backgroundTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.button_color)
                }

            }
            1 -> {
                val fragment = target as MtDialogFragment
                // The options are swapped visually before bundle 1 is recorded and the adapter is
                // read.
                fragment.animateOptionSwap(fragment.bOption1, fragment.bOption2)
                fragment.selectedBundle = 1
                // Reading the adapter throws while it is still uninitialized
                fragment.mtViewPagerAdapter
            }
            2 -> {
                val fragment = target as PassionEditFragment
                fragment.togglePassionView(view as TextView, R.string.i_passion_new_fragment_3_music_with_singers)

            }
            3 -> {
                val fragment = target as PlayMusicWithProfileFragment
                val binding = fragment.binding as PlayerLayoutBinding
                // Advancing only while below lastIndex keeps currentPosition a valid index into
                // songList. Playback is paused and seek-bar updates are stopped before the pager
                // moves. The previous button is then made clickable again with its normal colour.
                if (fragment.currentPosition < fragment.songList.lastIndex) {
                    fragment.currentPosition++
                    if (fragment.mediaPlayer?.isPlaying == true) {
                        fragment.mediaPlayer?.pause()
                        fragment.handler.removeCallbacks(fragment.updateSeekBarRunnable)
                    }

                    binding.viewPager.setCurrentItem(fragment.currentPosition, true)
                    binding.previousButton.isClickable = true
                    binding.previousButton.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_color
                        )
                    )

                }

                // This check runs after the step above, so it also fires on the click that reaches
                // the end. With three songs at position 1, the click moves to 2, which equals size
                // - 1, so the next button stops being clickable. A click while already on the last
                // song skips the step but still repeats this block.
                if (fragment.currentPosition == fragment.songList.size - 1) {
                    if (fragment.mediaPlayer?.isPlaying == true) {
                        fragment.mediaPlayer?.pause()
                        fragment.handler.removeCallbacks(fragment.updateSeekBarRunnable)
                    }

                    binding.viewPager.setCurrentItem(fragment.currentPosition, true)
                    binding.nextButton.isClickable = false
                    binding.previousButton.setColorFilter(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.gray
                        )
                    )

                }
            }
            4 -> {

                val fragment = target as MessageListFragment
                // The message is sent with the input's text as it stands, type TEXT, no image and
                // no reply. uid is both sender and msgByUserId, and uid2 is both receiver and
                // rcvByUserId.
                fragment.viewModel.sendMessage(
                    sender = fragment.uid,
                    receiver = fragment.uid2,
                    text = (fragment.binding as MainScreenBinding).inputLayout.messageEt.text.toString(),
                    imageUrl = "",
                    msgByUserId = fragment.uid,
                    rcvByUserId = fragment.uid2,
                    messageType = "TEXT",
                    reply = null
                )
            }
            5 -> {
                // Here the target is a Dialog rather than a fragment, which the interface-typed
                // target allows.
                val dialog = target as Dialog
                dialog.dismiss()
            }
            6 -> {
                val fragment = target as QuizFragment
                fragment.navigateBack()
            }
            else -> {
                // Every code other than 0 to 6 removes the passion shown in timeText.
                val fragment = target as PassionFragment
                fragment.removePassion((fragment.binding as ResultsBinding).timeText)

            }
        }
    }
}
