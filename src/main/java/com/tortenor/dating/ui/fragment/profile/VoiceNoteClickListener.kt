/*
 * Handles a tap on the voice note button by toggling playback of the shown user's voice note and
 * swapping the button icon between play and pause.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import app.binding.ToolbarScreenBinding

/**
 * pathId 0 toggles the voice note on a SingleSwipeProfileFragment showing a Detailed user. (The
 * merged Juspay InflateView branch of other values is left out.)
 */
class VoiceNoteClickListener(
    private val pathId: Int,
    private val singleSwipeProfileFragment: Any,
    private val user: Any
): View.OnClickListener {
    /**
     * Only pathId 0 acts, and other values do nothing; both casts throw if the fragment or user
     * has another type.
     */
    override fun onClick(view: View?) {
        when(pathId){
            0 -> {
                val fragment = singleSwipeProfileFragment as SingleSwipeProfileFragment
                val user = user as Detailed
                    // A player that exists but is not playing counts as stopped, so the tap starts
                    // playback; !! throws if the user has no voiceNote.
                    if (fragment.mediaPlayer != null && fragment.mediaPlayer!!.isPlaying) {
                        fragment.stopVoiceNote()
                        (fragment.binding as ToolbarScreenBinding).voiceNoteButton.setBackgroundResource(R.drawable.ic_play)
                    }else {
                        val url = user.voiceNote!!
                        fragment.playVoiceNote(url)
                        (fragment.binding as ToolbarScreenBinding).voiceNoteButton.setBackgroundResource(R.drawable.ic_pause)
                    }
            }
        }
    }
}
