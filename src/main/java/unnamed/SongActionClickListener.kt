/*
 * Handles the send and submit buttons for songs, preferences and account deletion, with the same
 * shape as the sibling listeners: a target and kind fixed at construction, a branch chosen by
 * kind, and a cast of target to that branch's type. Kinds 0 to 5 have branches, and every other
 * value goes to the AttachmentDialog branch; a target and kind that don't match throw
 * ClassCastException on click. Several branches pass data on through Bundle arguments or view
 * model calls instead of acting directly.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.AppEventsLogger
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.DeleteAccountFragment
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.ui.fragment.ai.music.SendMusicToUserFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AttachmentDialog
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.WelroVio
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone
import timber.log.Timber

class SongActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(body: View) {
        when (kind) {
            0 -> { val dialog = target as SongPlayPopupDialog
                Analytics().logEvent("click_send_song_to_user")
                dialog.wasSent = true
                // The receiver's name, id, fragment type and removal position are copied from the
                // dialog's own arguments, and title, URL and id come from the song now shown.
                // requireArguments throws if the dialog has no arguments; a missing string is
                // copied as null and a missing positionToRemove as 0.
                val bundle = Bundle().apply {
                    putString("name", dialog.requireArguments().getString("name"))
                    putString("senduidmusic", dialog.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", dialog.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", dialog.requireArguments().getInt("positionToRemove"))
                    Timber.tag("getSongInDialogView")
                    Timber.d(dialog.getOwnSongData.title)
                    putString("title", dialog.getOwnSongData.title)
                    putString("url", dialog.getOwnSongData.audio_url)
                    putString("id", dialog.getOwnSongData.songId)
                }
                dialog.findNavController().navigate(R.id.action_songFullScreenFragment_to_sendMusicToUserFragment, bundle)
                // The dialog is closed after navigation, and only if it still has an underlying
                // dialog.
                dialog.dialog?.dismiss()
            }
            1 -> { val fragment = target as DeleteAccountFragment
                fragment.navigateTo(R.id.action_deleteAccountFragment_to_logoutDialogFragment, null)
            }
            2 -> { val fragment = target as PassionEditFragment
                val invoke = body as TextView
                fragment.togglePassionView(invoke, R.string.Movies)
            }
            3 -> { val fragment = target as PreferenceFragment
                // Saves the preferences. Ages are sent as strings, and compatibility as a two-item
                // list of lower bound then upper bound.
                fragment.preferenceAction = 1
                val sharedViewModel = fragment.sharedViewModel

                sharedViewModel.setVisible(true)
                fragment.preferenceViewModel.apply {
                    val minAge = fragment.ageFrom
                    val maxAge = fragment.ageTo
                    val minCompatibility = listOf(fragment.compatibilityFrom, fragment.compatibilityTo)
                    val distanceFrom = fragment.binding.e.text.toString()
                    val languages = fragment.interestedToSeeEn
                    // Only passions that were actually picked are sent
                    val passions = listOf(fragment.passionEn1, fragment.passionEn2).filterTo(ArrayList()) { it.isNotEmpty() }
                    val preferredGender = fragment.pendingLoad
                    setPreference(
                        minAge = minAge.toString(),
                        maxAge = maxAge.toString(),
                        minCompatibility = minCompatibility,
                        distanceFrom = distanceFrom,
                        languages = languages,
                        passions = passions,
                        preferredGender = preferredGender,
                        appUser = fragment.uid
                    )
                }
            }
            4 -> { val fragment = target as CreateSongFragment
                // Any earlier prompt error is hidden before each new request.
                fragment.binding.tvPromptError.setGone()

                // Prompts shorter than three characters fall back to a default description
                val text = if (fragment.binding.etPrompt.text.toString().length >= 3) {
                    fragment.binding.etPrompt.text.toString()
                } else null
                // For example, "ab" is replaced by "love song" while "jazz" is kept; spaces count
                // toward the length, so "  a" is kept as typed.
                val prompt = text ?: run {
                    "love song"
                }
                fragment.createSongViewModel.writeAiSongDescription(prompt)
            }
            5 -> { val fragment = target as SendMusicToUserFragment
                fragment.requireActivity().apply {
                    // Analytics events are logged on every tap, before the song count is checked,
                    // so they also fire when the premium dialog follows.
                    WelroVio(this)
                    AppEventsLogger.newLogger(this).logEvent("fb_song_sent")
                    Analytics().logEvent("click_send_your_song")
                }
                // With a count of 1 or more the song is sent; at 0 or below the premium dialog
                // opens instead.
                if (fragment.aiMusicCount > 0) {
                    // A missing fragmentType becomes the text "null" through toString, and that
                    // picks the "selective" key below.
                    val type = fragment.requireArguments().getString("fragmentType").toString()
                    fragment.fragmentType = type
                    // The chosen key is used only for the debug log that follows.
                    val lolKey = if (fragment.fragmentType.equals("swipeProfile")) "swipe" else "selective"
                    Timber.tag("reciver_id")
                    Timber.d(fragment.requireArguments().getString(lolKey))

                    val sharedViewModel = fragment.sharedViewModel
                    sharedViewModel.setVisible(true)

                    fragment.sendSongViewModel.sendSong(
                        fragment.userId,
                        fragment.requireArguments().getString("senduidmusic")!!,
                        fragment.songId,
                        fragment.selectedGif,
                        fragment.selectedBackground
                    )
                    // requireContext would throw once the fragment is detached, so the toast is
                    // shown only while it is attached.
                    if (fragment.isAdded) {
                        CustomToast(fragment.requireContext()).showShortToast("Song sent")
                    }
                } else {
                    MtPopupHelper(
                        uid = fragment.userId,
                        context = fragment.requireContext(),
                        fragment = fragment,
                        activity = fragment.requireActivity()
                    ).showPremiumDialog(mtTypeData = GlobalData.mtDataModelTunes, phonePeViewModel = fragment.phonePeViewModel)
                }
            }
            else -> { val dialog = target as AttachmentDialog
                // The primary action runs before the dialog is dismissed.
                dialog.onPrimaryAction.invoke()

                dialog.dismiss()
            }
        }
    }
}
