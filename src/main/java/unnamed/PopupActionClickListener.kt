/*
 * Mirrors the other click listener classes with a different set of actions: onClick chooses a
 * branch by the kind fixed at construction and casts target to that branch's type. Kinds 0 to 5
 * are handled, and with no else branch any other kind makes a click do nothing. A target and kind
 * that don't match throw ClassCastException at click time.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.MultiActionClickListener
import com.tortenor.dating.ui.fragment.DeleteAccountCancelClickListener
import com.tortenor.dating.ui.fragment.DeleteAccountFragment
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.utils.AttachmentDialog

/**
 * Kinds 0 to 5 cast target to their own type.
 */
class PopupActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(body: View) {
        when (kind) {
            // Steps to the previous song. At position 1 of three songs, position becomes 0;
            // previous is disabled, and next is enabled because 0 is below 2. At position 0
            // nothing changes.
            0 -> { val dialog = target as SongPlayPopupDialog
                if (dialog.position > 0) {
                    dialog.position--
                    dialog.getOwnSongData = dialog.songDataList[dialog.position]
                    dialog.updateControls()
                    val playPrevious = dialog.playPrevious
                    val playNext = dialog.playNext
                    val songCount = dialog.songDataList.size
                    playPrevious.isEnabled = dialog.position > 0
                    playNext.isEnabled = dialog.position < songCount - 1
                }
            }
            1 -> { val activity = target as MainActivity
                activity.mainActivityViewModel.tabIndex.setValue(R.id.nav_explore_item)
            }
            2 -> { val fragment = target as DeleteAccountFragment
                // Opens a dialog with a reason field, a cancel text and a confirm button; cancel
                // and confirm each get their own listener, and both hold the dialog.
                val dialog = Dialog(fragment.requireActivity()).apply {
                    setContentView(R.layout.app_dialog_report)
                    window?.apply {
                        WindowHelper.applyBackgroundColor(0, this)
                    }
                }
                val btnEn = dialog.findViewById<AppCompatButton>(R.id.txt_btn_deactivate)
                val cancelTextEn = dialog.findViewById<TextView>(R.id.txt_click_cancel)
                val editTextEn = dialog.findViewById<EditText>(R.id.edit_text_reason)
                dialog.show()
                cancelTextEn.setOnClickListener(
                    DeleteAccountCancelClickListener(
                        fragment,
                        dialog
                    )
                )
                // The confirm listener is built with kind 1 and receives the reason field first,
                // then the fragment and the dialog.
                btnEn.setOnClickListener(
                    MultiActionClickListener(
                        editTextEn,
                        fragment,
                        dialog,
                        1
                    )
                )
            }
            3 -> { val fragment = target as PassionEditFragment
                val invoke = body as TextView
                fragment.togglePassionView(invoke, R.string.Poetry)
            }
            4 -> { val fragment = target as PreferenceFragment
                // Marks Men as the preference. Its label gets the highlighted background and the
                // other two options go back to the plain outline, so after this click only Men
                // shows as chosen.
                fragment.interestedToSee = fragment.getString(R.string.Men)
                val binding = fragment.binding
                binding.tvMen.setBackgroundResource(R.drawable.blue_outline_dashbord_list)
                binding.tvWomen.setBackgroundResource(R.drawable.whitebg_blue_outline_5)
                binding.tvEveryone.setBackgroundResource(R.drawable.whitebg_blue_outline_5)
                // This second copy of the string is read through the application context rather
                // than the fragment's.
                fragment.interestedToSeeEn = fragment.requireContext().applicationContext.getString(R.string.Men)
            }
            5 -> { val dialog = target as AttachmentDialog
                // Stickers are sent before the dialog closes.
                dialog.onSendStickers.invoke()
                dialog.dismiss()
            }
        }
    }
}
