/*
 * A single click listener shared by several registration and edit screens. kind selects the
 * action, and target is cast to the object that action needs: an adapter, a view holder, a
 * fragment, a bottom sheet or a dialog binding. Each branch either navigates, updates a quiz
 * answer, edits passion chips or closes a sheet or dialog. The last branch treats any unlisted
 * kind as a dialog close.
 */
package com.tortenor.dating.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.ResultsBinding
import app.binding.LoginFormBinding
import app.dialog.DialogBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.ai.persona.MeetYourPersona
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserBasicDetailsFragment
import com.tortenor.dating.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import tracking.logEvent

class ScreenActionClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> // Basic details: navigate to the edit section
                (target as BasicDetailsAdapter).navController.navigate(R.id.action_section_1_to_section_2_edit, null, null)
            1 -> // Quiz chip click
                (target as QuizEditAdapter.ViewHolder).run {
                    (bindingAdapterPosition.takeIf { it != -1 })?.let { pos ->
                        val newAnswer = when(pos) {0 -> "Alone";1 -> "Logic";2 -> "Creative";3 -> "Stability"; 4 -> "Conversations"; else -> "" }
                        // The answer is stored first, so the rebind and the listener both see the
                        // new value; the chip container is then hidden and the row redrawn.
                        adapter.answers[pos] = newAnswer
                        bindChoices(newAnswer)
                        container.visibility = View.GONE
                        adapter.notifyItemChanged(pos)
                        adapter.listener.onAnswerUpdated(pos, newAnswer)
                    }
                }

            2 -> // Third passion
                (target as PassionEditFragment).run {
                    removePassionChip((binding as ResultsBinding).captionText5)
                }
            3 -> // AI persona
                (target as MeetYourPersona).navigateTo(R.id.trait_discovery, null)

            4 -> // BottomSheet: close
                (target as BottomSheetDialog).dismiss()

            5 -> // Passion chip
                (target as PassionFragment).togglePassion(v as TextView, R.string.hobbies)

            6 -> // User details: continue
                (target as UserBasicDetailsFragment).run {
                    hideKeyboard()
                    // The registration event is logged only when the selected gender equals the
                    // localized woman string.
                    if (this.userGender == getString(R.string.woman)) logEvent("registration_woman")
                    // The bundle carries values from the previous screen's arguments plus the two
                    // form fields. username is read from passwordInput and dob from emailInput.
                    val bundle = Bundle().apply {
                        putString("email", requireArguments().getString("email"))
                        putString("username", (binding as LoginFormBinding).passwordInput.text.toString())
                        putString("userGender", userGender)
                        putString("dob", (binding as LoginFormBinding).emailInput.text.toString())
                        putString("response_type", requireArguments().getString("response_type"))
                        putString("phone", requireArguments().getString("phone"))
                        putString("email", requireArguments().getString("email"))
                        putString("genderPreference", genderPreference)
                        putString("facebookId", requireArguments().getString("facebookId"))
                    }
                    // The analytics event is logged before navigation to basic details with the
                    // bundle.
                    Analytics().logEvent("user_details")
                    navigateTo(R.id.basicDetails, bundle)
                }

            else ->
                (target as DialogBinding).closeDialog()
        }
    }
}
