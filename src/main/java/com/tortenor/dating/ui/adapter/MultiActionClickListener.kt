/*
 * Handles three click actions chosen by selector, casting target, payload and dialog to the types
 * each action expects, so callers must pass matching objects or a cast throws. Selector 0 forwards
 * a match to the persona adapter's onMatchAction, 1 confirms account deletion from a dialog, and
 * any other value saves a song language preference and shows a loading toast.
 */
package com.tortenor.dating.ui.adapter

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.Matches
import com.tortenor.dating.ui.fragment.DeleteAccountFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.google.android.material.textfield.TextInputEditText
import timber.log.Timber

class MultiActionClickListener(
    val target: Any,
    val payload: Any,
    val dialog: Any,
    val selector: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (selector) {
            // The holder arrives in the dialog slot, and its bindingAdapterPosition is read at
            // click time.
            0 -> {
                (target as PersonaMatchAdapter)
                    .onMatchAction?.invoke(payload as Matches, (dialog as PersonaMatchAdapter.PersonaViewHolder).bindingAdapterPosition)
            }

            1 -> {
                val binding = (target as EditText)

                val fragment = payload as DeleteAccountFragment
                val dialog = (dialog as Dialog)

                // Only the exact lowercase text "delete" proceeds; any other input does nothing
                // and leaves the dialog open.
                if (binding.text.toString() == "delete") {
                    // Timber.tag applies only to the next log call, so the debug line below goes
                    // out under this tag.
                    Timber.tag("check_delete")
                    Timber.d("okokok")
                    // Deletion is requested only when a user is loaded, but the shared flag is set
                    // and the dialog dismissed in both cases.
                    if (fragment.user != null) {
                        val reason = fragment.binding.reasonText.text.toString()
                        fragment.deleteAccountViewModel.deleteAccount(fragment.userId, fragment.reason, reason, fragment.user!!)
                    }

                    fragment.sharedViewModel.setVisible(true)


                    dialog.dismiss()

                    return

                }

            }


            else -> {
                val input = payload as TextInputEditText
                val fragment = target as CreateSongFragment
                val dialog = (dialog as Dialog)
                fragment.createSongViewModel.sendSongLanguagePreference(fragment.uid, input.text.toString())
                dialog.dismiss()
                val inflater = LayoutInflater.from(fragment.context)
                val context = fragment.requireContext()
                val layout = inflater.inflate(R.layout.toast_unified, null)
                val icon = layout.findViewById<TextView>(R.id.toast_icon)
                val loadingSpinner = layout.findViewById<TextView>(R.id.toast_loading_spinner)
                val text = layout.findViewById<TextView>(R.id.toast_text)
                icon.gone()
                // The toast shows only the spinner, with icon and text hidden, as a short progress
                // cue.
                loadingSpinner.visible()
                text.gone()
                val toast = Toast(context)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = layout
                toast.show()
            }
        }
    }

}
