package com.tortenor.dating.ui.fragment.profile

import android.view.View
import android.widget.TextView
import app.binding.ToolbarScreenBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.registration.UserDetailsMoreForRegistrationFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener shared by several fragments; [actionType] selects the action.
 * Any type other than the listed ones toggles a chip in
 * [UserDetailsMoreForRegistrationFragment].
 */
class MultiActionClickListener(
    private val fragment: BaseFragment<*>,
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // fragment and target are cast per action; they must match actionType or the cast throws.
        when (actionType) {
            ACTION_NAVIGATE_AND_DISMISS -> {
                val frag = fragment as EditProfileFragment
                val sheet = target as BottomSheetDialog
                frag.navigateTo(R.id.action_editProfileFragment_to_dashboardFragment, null)
                sheet.dismiss()
            }
            ACTION_VOICE_NOTE_TOGGLE -> {
                val frag = fragment as SingleSwipeProfileFragment
                val user = target as User
                // A null mediaPlayer counts as not playing, so the tap starts the voice note.
                if (frag.mediaPlayer?.isPlaying == true) {
                    // The back icon mirrors the state: play while stopped, pause while playing.
                    frag.stopVoiceNote()
                    (frag.binding as ToolbarScreenBinding).voiceNoteButton
                        .setBackgroundResource(R.drawable.ic_baseline_play_arrow_24)
                } else {
                    frag.playVoiceNote(user.voiceNote)
                    (frag.binding as ToolbarScreenBinding).voiceNoteButton
                        .setBackgroundResource(R.drawable.ic_baseline_pause_24)
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here, so fragment must be this registration
                // fragment.
                val frag = fragment as UserDetailsMoreForRegistrationFragment
                val chip = target as TextView
                frag.toggleChip(chip, frag.selectedGames)
                // Runs after every toggle so the continue button reflects the new selection.
                frag.updateContinueButton()
            }
        }
    }

    companion object {
        const val ACTION_NAVIGATE_AND_DISMISS = 0
        const val ACTION_VOICE_NOTE_TOGGLE = 1
    }
}
