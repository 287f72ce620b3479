/*
 * Routes clicks from several unrelated screens through one listener, with caseId picking the
 * branch. Each branch casts the held fragment to the type it expects, so a caseId paired with the
 * wrong fragment throws ClassCastException when clicked. The branches swap dialog options, hide
 * the keyboard, step the music pager back, record a quiz answer or remove a passion, each working
 * on the fragment's public state and binding.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.quiz.QuizFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.hideKeyboard
import app.binding.DialogLayoutBinding
import app.binding.PlayerLayoutBinding
import app.binding.PreferenceBinding
import app.binding.ResultsBinding

class MixedFragmentClickListener(val fragment: Fragment, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (caseId) {
            0 -> {
                val options = fragment as MtDialogFragment
                options.animateOptionSwap(options.bOption3, options.bOption2)
                // Swaps the third and second option views and records 3 as the selected bundle.
                options.selectedBundle = 3
                // the lateinit pager adapter is read once the selection has changed
                options.mtViewPagerAdapter
            }
            1 -> {
                val fragment = fragment as PreferenceFragment
                (fragment.binding as PreferenceBinding).root.hideKeyboard()
            }
            2 -> {
                val fragment = fragment as PlayMusicWithProfileFragment
                var currentPosition = fragment.currentPosition
                val handler = fragment.handler
                val updateSeekBarRunnable = fragment.updateSeekBarRunnable

                // Moves back only when a previous item exists; from position 1 the index becomes
                // 0, the pager animates there and next is re-enabled, then the block below also
                // runs because the index is now 0.
                if ((currentPosition)>0) { // check if there is at least one previous music
                    currentPosition--
                    fragment.currentPosition = currentPosition
                    // Playback is paused and seek bar updates are stopped before paging, so the
                    // old track does not keep running.
                    if (fragment.mediaPlayer?.isPlaying == true) {
                        fragment.mediaPlayer?.pause()
                        handler.removeCallbacks(updateSeekBarRunnable) // stop updating seekbar
                    }
                    (fragment.binding as PlayerLayoutBinding).viewPager.setCurrentItem(fragment.currentPosition, true)
                    (fragment.binding as PlayerLayoutBinding).nextButton.isClickable = true
                    (fragment.binding as PlayerLayoutBinding).nextButton
                        .setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.primary500))
                }

                // Checked after the decrement, so reaching the first item, or clicking while
                // already there, disables the previous button and tints it black.
                if (fragment.currentPosition == 0) {
                    if (fragment.mediaPlayer?.isPlaying == true) {
                        fragment.mediaPlayer?.pause()
                        handler.removeCallbacks(updateSeekBarRunnable) // stop updating seekbar
                    }
                    (fragment.binding as PlayerLayoutBinding).viewPager.setCurrentItem(fragment.currentPosition, true)
                    (fragment.binding as PlayerLayoutBinding).previousButton.isClickable = false
                    (fragment.binding as PlayerLayoutBinding).previousButton
                        .setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.black))
                }
            }
            3 -> {
                val fragment = fragment as QuizFragment
                // The negative button's label is stored as the answer before finishQuiz runs; the
                // index is advanced afterwards, with a null index counted as 0.
                fragment.viewModel.answers
                    .add((fragment.binding as DialogLayoutBinding).negativeButton.text.toString())
                fragment.finishQuiz()
                fragment.viewModel.questionIndex.value =
                    (fragment.viewModel.questionIndex.value ?: 0) + 1
            }
            else -> {
                // Any caseId other than 0 to 3 lands here.
                val fragment = fragment as PassionFragment
                fragment.removePassion((fragment.binding as ResultsBinding).subtitleText)
            }
        }
    }
}
