/*
 * Runs one of six click behaviors, chosen by the integer type given at construction, and casts the
 * untyped target to the class that behavior expects. Type 0 navigates from a lifestyle adapter.
 * Type 1 toggles a music fragment's prepared state. Type 2 sends a chat message, 3 opens a
 * remove-profile options dialog and 4 removes a passion. Any other value maps a badge dialog's
 * achievement to an action and then dismisses the dialog. Type and target must match, or the cast
 * throws a ClassCastException when the view is clicked.
 */
package com.tortenor.dating.ui.adapter

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.binding.MainScreenBinding
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.BadgeDetailsDialog
import com.tortenor.dating.ui.activity.MultiActionClickListener2
import com.tortenor.dating.ui.fragment.ProfileActionClickListener
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment

class ActionClickListener2(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = target as LifeStyleDetailsAdapter
                // Navigates to a fixed destination id, with no arguments or navigation options.
                adapter.navController.navigate(2131361976, null, null)
            }
            1 -> {
                val fragment = target as PlayMusicWithProfileFragment
                // Flip the flag first so updateControlIcon receives the new state.
                fragment.isPrepared = !fragment.isPrepared
                fragment.updateControlIcon(2, fragment.isPrepared)

            }
            2 -> {
                val fragment = target as MessageListFragment
                // Sends the current text of the message input as a "TEXT" message between uid and uid2.
                fragment.viewModel.sendMessage(fragment.uid, fragment.uid2,
                    (fragment.binding as MainScreenBinding).inputLayout.messageEt.text.toString(),
                    "", fragment.uid, fragment.uid2, "TEXT", null)
            }
            3 -> {
                val context = target as MainProfileFragment
                val dialog = Dialog(context.requireActivity())
                dialog.setContentView(R.layout.dialog_remove_profile_options)

                // A transparent window background lets the layout's own shape show in place of the
                // default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                val btnHide = dialog.findViewById<AppCompatButton>(R.id.btnHide)
                val btnDelete = dialog.findViewById<AppCompatButton>(R.id.btnDelete)

                // Both buttons get the dialog so their handlers can close it, and the hide handler
                // also gets the fragment.
                btnDelete.setOnClickListener(ProfileActionClickListener(dialog, 5))
                btnHide.setOnClickListener(MultiActionClickListener2(2,  context, dialog))
                dialog.show()

            }
            4 -> {
                val fragment = target as PassionFragment
                // The caption view itself is passed, and removePassion decides what to read from
                // it.
                val captionText = (fragment.binding as ResultsBinding).captionText5
                fragment.removePassion(captionText)
            }
            else -> {
                val fragment = target as BadgeDetailsDialog

                // An id not listed runs no action, but the dialog is still dismissed below; for
                // example "quote_pro" calls handleAction("swipe") and then dismiss.
                when (fragment.achievement.id) {
                    "quote_pro" -> fragment.handleAction("swipe")
                    "super_sender" -> fragment.handleAction("swipe")
                    "swipe_master" -> fragment.handleAction("swipe")
                    "the_gamechanger" -> fragment.handleAction("persona")
                    "booster_champ" -> fragment.handleAction("boost")
                    "perfectionist" -> fragment.handleAction("edit_profile")
                }
                fragment.dismiss()
            }
        }

    }
}
