/*
 * Routes clicks from several screens through one View.OnClickListener: the actionType chosen at
 * construction picks a branch, and target is cast to the holder or fragment type that branch
 * expects, so a mismatched pair throws ClassCastException on the first click. Each branch reads
 * state from its target and calls back into it. It may write a quiz answer, navigate, remove or
 * toggle a passion, open a dialog or bottom sheet, or mark the date-whom choice. The companion
 * constants run from 0 to 5, and any other actionType falls to the last branch, which needs a
 * UserDateWhomFragment.
 */
package com.tortenor.dating.ui.adapter

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.binding.ResultsBinding
import app.binding.UserDateWhomBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.TortenorSelectFragment
import com.tortenor.dating.ui.fragment.MultiActionClickListener
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.SelectConfirmClickListener
import com.tortenor.dating.ui.fragment.SettingsFragment
import com.tortenor.dating.ui.fragment.ai.persona.BottomSheetExpandListener
import com.tortenor.dating.ui.fragment.ai.persona.PersonaConnectionFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserDateWhomFragment
import com.tortenor.dating.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.WindowHelper

/**
 * Holds no state beyond the two constructor values, so one instance can stay set on a view and
 * serve every click.
 */
class ActionClickListener(private val target: Any, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            ACTION_QUIZ_ANSWER -> {
                val holder = target as QuizEditAdapter.ViewHolder
                val option = holder.getBindingAdapterPosition()
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                // is not bound to an adapter position, so such a click is dropped.
                if (option != -1) {
                    // Positions 0 to 4 map to fixed labels. For example, a click on the row at
                    // position 2 stores "Adventure" in answers[2], while a position above 4 stores
                    // an empty string.
                    val preference = when (option) {
                        0 -> "Group"
                        1 -> "Emotions"
                        2 -> "Adventure"
                        3 -> "Spontaneity"
                        4 -> "Activities"
                        else -> ""
                    }
                    // The stored answer, the change notice and the listener call all use the same
                    // position, so the adapter's answers and the listener stay indexed alike.
                    val adapter = holder.adapter
                    adapter.answers[option] = preference
                    holder.bindChoices(preference)
                    holder.container.visibility = View.GONE
                    adapter.notifyItemChanged(option)
                    adapter.listener.onAnswerUpdated(option, preference)
                }
            }

            ACTION_DELETE -> {
                val fragment = target as SettingsFragment
                // The event is logged before navigating, and no arguments are passed to the
                // confirmation destination.
                Analytics().logEvent("delete_account_click")
                fragment.navigateTo(
                    R.id.action_settingsFragment_to_deleteAccConfirmFragment,
                    null
                )
            }

            ACTION_REMOVE_PASSION -> {
                val fragment = target as PassionEditFragment
                // The chip removed is the binding's timeText view, read through a cast to
                // ResultsBinding, not the view passed to onClick.
                val view = (fragment.binding as ResultsBinding).timeText
                fragment.removePassionChip(view)
            }

            ACTION_SELECT_TORTENOR_MATE -> {
                val fragment = target as TortenorSelectFragment
                // A new Dialog is built on the fragment's activity at each click, so repeated
                // clicks create separate dialogs.
                val dialogFragment = Dialog(fragment.requireActivity())
                dialogFragment.setContentView(R.layout.send_invite_layout)
                dialogFragment.window?.let {
                    WindowHelper.applyBackgroundColor(0, it)
                }

                val smsButton = dialogFragment.findViewById<AppCompatButton>(R.id.contactSmsButton)
                val mailButton = dialogFragment.findViewById<AppCompatButton>(R.id.contactMailButton)

                // Set listeners for the buttons
                mailButton.setOnClickListener(MultiActionClickListener(dialogFragment, 0))
                // The mail button gets only the dialog, while the SMS button also gets the
                // fragment. Both are wired before show().
                smsButton.setOnClickListener(SelectConfirmClickListener(fragment, dialogFragment))
                dialogFragment.show()
            }

            ACTION_MORE_INSIGHT -> {
                val fragment = target as PersonaConnectionFragment
                Analytics().logEvent("fii_compatibility_click")
                // The three insights are force-unwrapped, so a null one throws
                // NullPointerException before any sheet is built. personaName may be null and goes
                // into the title format as it is.
                val str1: String = fragment.matchInsightTwo!!
                val str2: String = fragment.matchInsightOne!!
                val str3: String = fragment.matchInsightThree!!
                val personaName: String? = fragment.personaName
                val context = fragment.requireContext()
                val bottomSheetDialog = BottomSheetDialog(
                    context, R.style.CustomBottomSheetDialogTheme
                )
                val inflate: View =
                    fragment.layoutInflater.inflate(R.layout.custom_layout_bottom_sheet, null)
                bottomSheetDialog.setContentView(inflate)
                // design_bottom_sheet is the Material bottom sheet's own container, present once
                // setContentView has run. BottomSheetBehavior.from needs it to get the behavior
                // handed to the show listener below.
                val frameLayout: FrameLayout =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from(frameLayout)
                val textViewTwo = bottomSheetDialog.findViewById<TextView>(R.id.text_view_two)
                val textView = bottomSheetDialog.findViewById<TextView>(R.id.text_view)
                val textTextView = bottomSheetDialog.findViewById<TextView>(R.id.text_text_view)
                val titleTextView = bottomSheetDialog.findViewById<TextView>(R.id.title_text_view)
                titleTextView?.text =
                    fragment.requireActivity().getString(R.string.how_s_your_connect, personaName)
                // Insight one goes to text_view, insight two to text_view_two and insight three to
                // text_text_view. The safe calls skip any of these views the layout lacks.
                textView?.text = str2
                textTextView?.text = str3
                textViewTwo?.text = str1
                bottomSheetDialog.setOnShowListener(BottomSheetExpandListener(bottomSheetBehavior, 0))
                bottomSheetDialog.show()
            }

            ACTION_PASSION -> {
                val fragment = target as PassionFragment
                // The clicked view itself is cast to TextView and passed on together with the
                // movies string resource.
                fragment.togglePassion(view as TextView, R.string.movies)
            }

            // Any other action type selects the "women" option
            else -> {
                val fragment = target as UserDateWhomFragment
                // requireArguments throws if the fragment has no arguments. The info dialog
                // appears only when the stored userGender equals the women string and the fragment
                // is still added with a view.
                if (fragment.requireArguments().getString("userGender") == fragment.resources.getString(
                        R.string.women
                    )
                ) {
                    if (fragment.isAdded && fragment.view != null) {
                        fragment.showInfoDialog(fragment.resources.getString(R.string.women))
                    }
                }
                // The choice is set whatever the gender check gave: the female button is marked
                // and the male and other buttons are reset to gray. The other button's text is
                // also reset to the peoples string.
                fragment.dateWhom = fragment.resources.getString(R.string.women)
                (fragment.binding as UserDateWhomBinding).femaleBtn.setBackgroundResource(R.drawable.rounded_orange14dp)
                (fragment.binding as UserDateWhomBinding).maleBtn.setBackgroundResource(R.drawable.gray_rounded14dp)
                (fragment.binding as UserDateWhomBinding).otherBtn.setBackgroundResource(R.drawable.gray_rounded14dp)
                (fragment.binding as UserDateWhomBinding).otherBtn.setText(fragment.resources.getString(R.string.peoples))
                fragment.updateContinueButton(11)
            }
        }
    }

    /**
     * Each branch's id. The values must stay distinct, and any id outside 0 to 5 reaches the else
     * branch.
     */
    companion object {
        const val ACTION_QUIZ_ANSWER: Int = 0
        const val ACTION_SELECT_TORTENOR_MATE: Int = 1

        const val ACTION_REMOVE_PASSION: Int = 2
        const val ACTION_DELETE: Int = 3
        const val ACTION_MORE_INSIGHT: Int = 4

        const val ACTION_PASSION: Int = 5
    }
}
