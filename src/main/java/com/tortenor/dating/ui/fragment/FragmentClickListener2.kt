/*
 * A single click listener serves several screens: the integer code fixed at construction picks the
 * branch that runs, and each branch casts the held fragment to the one concrete fragment type that
 * code expects. A listener built with a code and a fragment that don't match throws
 * ClassCastException on the first click. The branches open and focus a search field, open the web
 * view screen, toggle music playback along with its seek-bar updates, forward a tap to the
 * selfie-verify view, request an OTP, or toggle a passion.
 */
package com.tortenor.dating.ui.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.TextView
import app.binding.PlayerLayoutBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.MobileLoginRegistrationFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class FragmentClickListener2(private val fragment: BaseFragment<*>, private val clickCode:Int):
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 3 and 4, and any other value without its own branch, fall through to the passion
        // toggle in else.
        when(clickCode){
            // Expanding the collapsed search view first, then requesting focus, puts the cursor in
            // the now-visible field.
            0 ->{
                ((fragment as PassionEditFragment).binding as ResultsBinding).searchView.isIconified = false
                ((fragment).binding as ResultsBinding).searchView.requestFocus()
            }

            1 -> {
                (fragment as SettingsFragment).apply {
                    // startActivity on a fragment that isn't attached throws, so a click that
                    // lands after detach does nothing.
                    if (isAdded) {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("link", "https://dating-app.example/community.html")
                        startActivity(intent)
                    }
                }
            }


            2 -> {
                (fragment as PlayMusicWithLyricsFragment).apply {
                    // Copying the properties into locals lets the null-and-playing check below
                    // smart-cast the player.
                    val mediaPlayerLocal: MediaPlayer? = mediaPlayer
                    val handlerLocal: Handler = handler
                    val updateSeekBarRunnableLocal: Runnable = updateSeekBarRunnable

                    // With no player at all, the else branch still shows the pause icon and posts
                    // the runnable.
                    if (mediaPlayerLocal != null && mediaPlayerLocal.isPlaying) {
                        mediaPlayerLocal.pause()
                        (binding as PlayerLayoutBinding).playButton.setImageResource(R.drawable.play_icon)
                        // Removing pending posts of the seek-bar runnable keeps it from running
                        // while playback is paused.
                        handlerLocal.removeCallbacks(updateSeekBarRunnableLocal)
                    } else {
                        mediaPlayerLocal?.start()
                        (binding as PlayerLayoutBinding).playButton.setImageResource(R.drawable.pause_icon)
                        handlerLocal.post(updateSeekBarRunnableLocal)
                        (binding as PlayerLayoutBinding).playButton.setImageResource(R.drawable.pause_icon)
                    }
                }
            }

            5 -> {
                // The profile page's "Get verified": as the selfie opener beside it.
                (fragment as ProfileFragment).binding.selfieVerifyLayout.callOnClick()
            }

            6 -> {
                // The mobile-login screen's Continue: the OTP goes to the typed number, and the
                // screen's observer moves on to the OTP screen.
                (fragment as MobileLoginRegistrationFragment).apply {
                    // trim drops surrounding spaces so that a number typed as " 98765 " is sent as
                    // "98765".
                    viewModel.getOtp(binding.inputField.text.toString().trim())
                }
            }

            else -> {
                // The clicked view must be a TextView; a null view or another view type throws
                // here.
                val tfInterest = view as TextView
                (fragment as PassionFragment).apply {
                    togglePassion(tfInterest, 2132018799)
                }

            }

        }
    }
}
