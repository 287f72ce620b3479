/*
 * Handles clicks for several unrelated screens from one View.OnClickListener class: the
 * constructor fixes a target and an integer kind, and onClick chooses a branch by kind and casts
 * target to the type that branch expects. Kinds 0 to 7 each have their own branch, and every other
 * value, negatives included, falls to the AttachmentDialog branch. A target whose type does not
 * match its kind throws ClassCastException only when the click happens, not at construction. Some
 * branches only change state on the target, while others build a dialog and hand its views to
 * further listeners.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.MultiActionClickListener
import com.tortenor.dating.ui.fragment.DeleteAccountFragment
import com.tortenor.dating.ui.fragment.DeleteReasonClickListener
import com.tortenor.dating.ui.fragment.OtherReasonClickListener
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.ui.fragment.ai.music.SendMusicToUserFragment
import com.tortenor.dating.ui.fragment.ai.music.SongLanguageTextWatcher
import com.tortenor.dating.ui.fragment.ai.music.LanguageLengthTextWatcher
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import com.tortenor.dating.utils.AttachmentDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class DialogActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(body: View) {
        when (kind) {
            // Steps to the next song. With three songs at position 1, position becomes 2 and that
            // song becomes current; previous stays enabled, and next is disabled because 2 is not
            // below 3 - 1. At the last position nothing changes.
            0 -> { val dialog = target as SongPlayPopupDialog
                if (dialog.position < dialog.songDataList.size - 1) {
                    dialog.position = dialog.position + 1
                    dialog.getOwnSongData = dialog.songDataList[dialog.position]
                    // Controls are refreshed before the buttons' enabled state is recomputed from
                    // the new position.
                    dialog.updateControls()
                    val playPrevious = dialog.playPrevious
                    val playNext = dialog.playNext
                    val songCount = dialog.songDataList.size
                    playPrevious.isEnabled = dialog.position > 0
                    playNext.isEnabled = dialog.position < songCount - 1
                }
            }
            1 -> { val activity = target as MainActivity
                activity.mainActivityViewModel.tabIndex.setValue(R.id.nav_request_item)
            }
            2 -> { val fragment = target as DeleteAccountFragment
                // Builds a bottom sheet listing five fixed delete reasons plus a sixth row for
                // another reason.
                val dialogue = BottomSheetDialog(fragment.requireActivity(), R.style.AppBottomSheetDialogTheme)
                dialogue.window?.apply {
                    WindowHelper.applyBackgroundColor(0, this)
                }
                dialogue.setContentView(fragment.layoutInflater.inflate(R.layout.dailog_reason_delete, null))
                // Entries stay nullable because findViewById gives null for a missing id; the same
                // five views go to every reason listener, so each listener sees all of them.
                val listOfReasons = arrayOf<TextView?>(
                    dialogue.findViewById(R.id.tvDeleteReason1),
                    dialogue.findViewById(R.id.tvDeleteReason2),
                    dialogue.findViewById(R.id.tvDeleteReason3),
                    dialogue.findViewById(R.id.tvDeleteReason4),
                    dialogue.findViewById(R.id.tvDeleteReason5)
                )

                val txtOtherReason: TextView? = dialogue.findViewById(R.id.tvOtherReason)
                val parent1 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason1)
                val parent2 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason2)
                val parent3 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason3)
                val parent4 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason4)
                val parent5 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason5)
                val clDeleteReason6 = dialogue.findViewById<ConstraintLayout>(R.id.clDeleteReason6)

                // The sheet is shown before its rows get listeners; the views already exist once
                // the content view is set, so the order does not lose any of them.
                dialogue.show()

                var listener = listOfReasons.toList()

                // Each row gets its zero-based index, so the first row passes 0 and the fifth
                // passes 4; a row absent from the layout is skipped by the safe call.
                arrayOf(parent1, parent2, parent3, parent4, parent5).forEachIndexed { index, constraintLayout ->
                    constraintLayout?.setOnClickListener(
                        DeleteReasonClickListener(index, fragment, listener, dialogue))
                }
                // The sixth row uses a separate listener that gets the free-text view instead of
                // the reason list.
                clDeleteReason6?.setOnClickListener(OtherReasonClickListener(fragment, txtOtherReason, dialogue))

            }
            3 -> { val fragment = target as PassionEditFragment
                val invoke = body as TextView
                fragment.togglePassionView(invoke, R.string.Dancing)
            }
            4 -> { val fragment = target as CreateSongFragment
                // Opens a plain dialog for adding a song language.
                val dialog = Dialog(fragment.requireActivity()).apply {
                    setContentView(R.layout.app_dialog_add_lang)
                    window?.apply {
                        WindowHelper.applyBackgroundColor(0, this)
                    }
                }
                val addLang = dialog.findViewById<AppCompatButton>(R.id.addBtn)
                val editTextLangauge = dialog.findViewById<TextInputEditText>(R.id.editTextLangauge)
                dialog.show()
                editTextLangauge.addTextChangedListener(LanguageLengthTextWatcher(addLang))
                // The add button starts disabled and grey before anything is typed; the watchers
                // registered on the field run on each later edit, in the order they were added.
                addLang.isEnabled = false
                addLang.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.grey)
                editTextLangauge.addTextChangedListener(SongLanguageTextWatcher(addLang, fragment))
                addLang.setOnClickListener(
                    MultiActionClickListener(
                        fragment,
                        editTextLangauge,
                        dialog,
                        2
                    )
                )
            }
            5 -> { val fragment = target as SendMusicToUserFragment
                // Leaves the send screen by popping the navigation back stack.
                fragment.findNavController().popBackStack()
            }
            6 -> { val fragment = target as UserLoginRegistrationFragment
                // Navigation is skipped when the fragment is no longer attached to an activity,
                // such as after a late click.
                if (fragment.isAdded) {
                    fragment.navigateTo(R.id.action_userLoginRegistrationFragment_to_loginFragment, null)
                }
            }
            // Any Dialog works here, because Dialog itself implements the context-menu listener
            // type used for target.
            7 -> { val dialog = target as Dialog
                dialog.dismiss()
            }
            else -> { val dialog = target as AttachmentDialog
                // The secondary action runs before the dialog is dismissed.
                dialog.onSecondaryAction.invoke()
                dialog.dismiss()
            }
        }
    }
}
