/*
 * Handles clicks for music playback, tab switching, passion and gender choices, leaving song
 * creation, registration hand-off and sending a GIF, picking the action by the selector given at
 * construction. Branches read and write the target's own fields and arguments. Several branches
 * build a Bundle for a navigation call, so the keys written here have to match the ones the
 * destination screen reads.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.binding.PreferenceBinding
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserLookingForFragment
import com.tortenor.dating.utils.AttachmentDialog
import com.tortenor.dating.utils.WelroVio

/**
 * One listener class serves several screens. The selector picks the branch and target is cast to
 * the type that branch expects, so a mismatched selector and target pair throws ClassCastException
 * on click. Any selector not listed below (1 or outside 0..7) falls through to the AttachmentDialog branch.
 */
class CaseClickListener(val target: View.OnCreateContextMenuListener, val selector: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                target as SongPlayPopupDialog
                // A null player counts as not playing, so the else branch runs. The safe call then
                // skips start(), but the runnable is still posted and the icon still changes to
                // pause.
                if (target.mediaPlayer?.isPlaying == true) {
                    target.mediaPlayer?.pause()
                    target.playButton.setImageResource(R.drawable.ic_round_play_arrow_2)
                    // Removing the runnable stops seek-bar updates while paused. The play branch
                    // posts it again so updates resume.
                    target.handler.removeCallbacks(target.updateSeekBarRunnable)
                } else {
                    target.mediaPlayer?.start()
                    target.handler.post(target.updateSeekBarRunnable)
                    target.playButton.setImageResource(R.drawable.ic_round_pause_24)
                }
            }

            2 -> {
                target as MainActivity
                // Selects the profile tab through the view model, the same way the other listeners
                // switch tabs.
                target.mainActivityViewModel.tabIndex.value = R.id.myProfileFragment
            }

            3 -> {
                target as PassionEditFragment
                target.togglePassionView(v as TextView, R.string.dance)
            }

            4 -> {
                target as PreferenceFragment

                // interestedToSee stores the label resolved from the fragment's resources, while
                // interestedToSeeEn below is read through the application context.
                // OptionClickListener selector 2 later forwards both values.
                target.interestedToSee = target.resources.getString(R.string.man)
                (target.binding as PreferenceBinding).apply {
                    menOption.setBackgroundResource(R.drawable.male_preference_selected_bg)
                    womenOption.setBackgroundResource(R.drawable.pink_unselected_bg)
                    // Only the men indicator is given a background here; the women option is reset
                    // to the unselected background.
                    menIndicator.setBackgroundResource(R.drawable.male_preference_selected_bg)
                }
                target.interestedToSeeEn = target.requireContext().applicationContext.getString(R.string.man)
            }

            5 -> {
                target as CreateSongFragment
                // Returns without any effect when the fragment is not added to an activity.
                if (!target.isAdded) return
                val bundle = Bundle().apply {
                    putString("name", target.requireArguments().getString("name"))
                    putString("senduidmusic", target.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", target.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", target.requireArguments().getInt("positionToRemove"))
                }
                // When fragmentHome is true, the forwarded arguments go to the new tunes screen.
                // Otherwise the bundle goes unused and the screen just navigates up.
                if (target.requireArguments().getBoolean("fragmentHome",false)) {
                    target.navigateTo(R.id.newTunesFragment, bundle)
                } else {
                    target.findNavController().navigateUp()
                }

            }

            6 -> {
                target as PassionFragment
                target.togglePassion(v as TextView, R.string.passion_dance)
            }

            7 -> {
                target as UserLookingForFragment
                val ctx = target.requireActivity()
                // The WelroVio instance is built from the activity, and the result is not stored.
                WelroVio(ctx)
                // Logs the preference-set event through the Facebook SDK before navigating on.
                AppEventsLogger.newLogger(ctx).logEvent("fb_preference_set")
                // Registration data gathered on earlier screens is passed on unchanged. Missing
                // string keys become null and missing int keys become 0. Only userLookingFor is
                // added here, taken from the fragment's lookingForLabelRes.
                val bundle = Bundle().apply {

                    putString("response_type", target.requireArguments().getString("response_type"))
                    putString("phone", target.requireArguments().getString("phone"))
                    putString("email", target.requireArguments().getString("email"))
                    putString("facebookId", target.requireArguments().getString("facebookId"))
                    putString("username", target.requireArguments().getString("username"))
                    putString("userGender", target.requireArguments().getString("userGender"))
                    putString("genderPreference", target.requireArguments().getString("genderPreference"))
                    putString("dob", target.requireArguments().getString("dob"))
                    putString("dateWhom", target.requireArguments().getString("dateWhom"))
                    putInt("distance", target.requireArguments().getInt("distance"))
                    putInt("ageFrom", target.requireArguments().getInt("ageFrom"))
                    putInt("ageTo", target.requireArguments().getInt("ageTo"))
                    putInt("userLookingFor", target.lookingForLabelRes)
                }
                target.navigateTo(R.id.passionFragment, bundle)
            }

            else -> {
                target as AttachmentDialog
                // The GIF callback runs before dismiss, so it fires while the dialog is still
                // showing.
                target.onSendGif.invoke()
                target.dismiss()
            }
        }
    }
}
