/*
 * Clears the user's voice note through the view model, then returns the screen to recording: hides
 * the note layout, its details and the delete button, shows the record layout, and releases audio
 * only while it is playing.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class VoiceNoteResetAction(
    private val fragment: EditProfileFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.userViewModel.updateVoiceNote(uid = fragment.uid)

        with(fragment.binding) {
            setGone(this.voiceNoteLayout)
            setVisible(this.recordVoiceNoteLayout)
            setGone(voiceNoteDetails)
            setGone(deleteVoiceNoteButton)
            val mediaPlayer = fragment.mediaPlayer
            if (mediaPlayer?.isPlaying == true) {
                fragment.releaseAudio()
            }
        }
    }
}
