/*
 * Handles clicks for several screens through one listener type, choosing the behaviour by the
 * action code given at construction. Each branch casts host to the fragment type that code
 * expects. It then reads or changes that fragment's public fields, binding views, view model or
 * navigation. Codes 0 to 6 each name one screen, and every other value falls to the passion
 * toggle.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.DialogLayoutBinding
import app.binding.PlayerLayoutBinding
import app.binding.PreferenceBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.quiz.QuizFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone

/**
 * Host and action are only checked against each other on click: a host of the wrong type for its
 * code makes the cast throw ClassCastException inside onClick, not when the listener is built.
 */
class FragmentActionClickListener2(
    val host: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = host as CouponFragment
                Analytics().logEvent("click_explore_more_coupon")

                fragment.navigateTo(R.id.action_couponFragment_to_exploreActivity,null)
            }
            1 -> {
                val fragment = host as MtDialogFragment
                // Marks the second bundle option as chosen; case 1 of ProfileActionClickListener
                // sets the same field to 1 after animating the options.
                fragment.selectedBundle = 2
                // Reading the adapter throws while it is still uninitialized
                fragment.mtViewPagerAdapter
            }
            2 -> {
                val fragment = host as PreferenceFragment
                // Removing the first passion shifts the second one up, so slot one is never left
                // empty while slot two is filled. With passions A and B, a click leaves B shown in
                // firstPassion and the second chip hidden. With only A, both A fields are cleared
                // and the first chip is hidden.
                if (fragment.passionLocal2.isNotEmpty()) {
                    fragment.passionLocal1 = fragment.passionLocal2
                    fragment.passionEn1 = fragment.passionEn2
                    fragment.passionLocal2 = ""
                    fragment.passionEn2 = ""
                    val binding = fragment.binding as PreferenceBinding
                    binding.firstPassion.text = fragment.passionLocal1
                    binding.secondPassion.setGone()
                } else {
                    fragment.passionLocal1 = ""
                    fragment.passionEn1 = ""
                    (fragment.binding as PreferenceBinding).firstPassion.setGone()
                }
            }
            3 -> {
                val fragment = host as UserLifestyleDetailsEditFragment
                fragment.navigateTo(R.id.action_lifestyleDetailsEditFragment_to_musicEditFragment,null)

            }
            4 -> {
                val fragment = host as PlayMusicWithProfileFragment
                val binding = fragment.binding as PlayerLayoutBinding
                val mediaPlayer = fragment.mediaPlayer
                val handler = fragment.handler
                val updateSeekBar = fragment.updateSeekBarRunnable

                // A null mediaPlayer reads as not playing, so the else branch runs: start() is
                // skipped by the safe call, but the icon still switches to pause and the seek-bar
                // runnable is posted.
                if (mediaPlayer?.isPlaying == true) {
                    // Pause the music
                    fragment.mediaPlayer?.pause()
                    binding.playButton.setImageResource(R.drawable.play_solid)
                    // Removing the callback stops the repeating seek-bar updates while paused;
                    // posting it in the else branch restarts them.
                    handler.removeCallbacks(updateSeekBar)
                } else {
                    // Resume or start the music
                    fragment.mediaPlayer?.start()
                    binding.playButton.setImageResource(R.drawable.pause_solid)
                    handler.post(updateSeekBar)
                    binding.playButton.setImageResource(R.drawable.pause_solid)
                }
            }
            5 -> {
                val fragment = host as MessageListFragment
                val loveQuote = fragment.loveQuote
                // With no love quotes left, the premium popup is shown instead of any navigation;
                // otherwise the click leads to the send or waiting screen.
                if (loveQuote <= 0) {
                    Analytics().logEvent("love_quote_gift_click_no_mt")
                    val mtPopUpHelper = MtPopupHelper(fragment.uid,fragment.requireContext(),fragment,fragment.requireActivity())
                    mtPopUpHelper.showPremiumDialog(GlobalData.getMtDataModelQuote(),fragment.phonePeViewModel)


                }else if (loveQuote >=1){

                    Analytics().logEvent("love_quote_gift_click")

                    // The bundle forwards conversation details from this fragment's own arguments,
                    // so requireArguments() throws if the fragment was opened without arguments.
                    val bundle = Bundle().apply {
                        putString("senduidquote", fragment.user.uid)
                        putString("fragmentType","messageListFragment")
                        putInt("positionToRemove", -1)
                        putString("name", fragment.requireArguments().getString("receiverName"))
                        putBoolean("isSender", fragment.requireArguments().getBoolean("isSender"))
                        putString("conversationId", fragment.requireArguments().getString("conversationId"))
                        putString("receiverUid", fragment.requireArguments().getString("receiverUid"))
                        putString("receiverName", fragment.requireArguments().getString("receiverName"))
                        putString("receiverPhoto", fragment.requireArguments().getString("receiverPhoto"))
                    }
                    // getString defaults to an empty string, so both a missing loveQuoteSendOnce
                    // entry and a stored empty value open the send screen; any other stored value
                    // opens the waiting screen with the same bundle.
                    if (
                        fragment.requireActivity().getSharedPreferences(
                            "lovequote",
                            android.content.Context.MODE_PRIVATE
                        ).getString("loveQuoteSendOnce","") == ""
                    ){
                        fragment.navigateTo(R.id.action_messageListFragment_to_loveQuoteSendFragment,bundle)

                    }else{
                        fragment.navigateTo(R.id.action_messageListFragment_to_loveQuoteWaitingFragment,bundle)

                    }

                }
            }
            6 -> {
                val fragment = host as QuizFragment
                val viewModel = fragment.viewModel
                // The answer recorded is the positive button's current text. finishQuiz runs
                // before questionIndex is bumped, and a null index counts as 0, so it becomes 1.
                val option3Text = (fragment.binding as DialogLayoutBinding).positiveButton.text.toString()
                viewModel.answers.add(option3Text)
                fragment.finishQuiz()
                val questionIndex = fragment.viewModel.questionIndex
                questionIndex.value = (questionIndex.value ?: 0) + 1
            }
            else -> {
                // Any code outside 0 to 6, negative ones included, lands here; the clicked view
                // must be a TextView or the cast throws.
                val fragment = host as PassionFragment
                fragment.togglePassion(view as TextView, R.string.i_passion_new_fragment_2_herbal_tea)

            }
        }
    }
}
