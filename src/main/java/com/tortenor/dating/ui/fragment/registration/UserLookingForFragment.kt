/*
 * Registration screen where the user picks one of four looking-for rows. The choice is stored as a
 * string resource id in lookingForLabelRes. All four rows share one MultiActionClickListener in
 * mode 1. That listener swaps the row backgrounds, writes the label, and enables the continue
 * button through this fragment. The continue button goes to CaseClickListener with this fragment.
 * An icon flag sets which decorative icons appear.
 */
package com.tortenor.dating.ui.fragment.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import app.binding.CardDetailBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import unnamed.CaseClickListener

class UserLookingForFragment : BaseFragment<CardDetailBinding>() {

    // String resource of the chosen option; -777 while nothing is selected
    var lookingForLabelRes: Int = -777

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TortenorApplication.prefs.prefs.getString("uid", "")
        Analytics().logEvent("looking_for_android_screen")
    }

    override fun getActionButton(): AppCompatButton {
        return (binding as CardDetailBinding).continueBtn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val behaviour = binding as CardDetailBinding
        // The progress value and the step text are fixed for this screen.
        behaviour.headerPanel.progressBar.progress = 48
        behaviour.headerPanel.labelText.setVisible()
        behaviour.headerPanel.labelText.text = resources.getString(R.string.user_profile_snippet_otp_progress, "3")
        // The button starts disabled, so continuing needs a row click first. The row listener is
        // what enables it.
        setButtonEnabled(false)

        // The background array must keep the unselected drawable at index 0 and the selected one
        // at index 1, because mode 1 indexes it that way. The list order sets which rows take part
        // in the swap.
        val multiActionClickListener = MultiActionClickListener(listOf(behaviour.row2, behaviour.row3, behaviour.row4, behaviour.row1), intArrayOf(R.drawable.layout_bg_dynamic, R.drawable.button_rectagle_role), this, 1)

        behaviour.row2.setOnClickListener(multiActionClickListener)
        behaviour.row3.setOnClickListener(multiActionClickListener)
        behaviour.row4.setOnClickListener(multiActionClickListener)
        behaviour.row1.setOnClickListener(multiActionClickListener)


        behaviour.continueBtn.setOnClickListener(CaseClickListener(this, 7))

        // When the flag is off, the badge is removed from the layout, while the start and end
        // icons are hidden but keep their space.
        if (AppData.iconsVisible) {
            behaviour.iconBadge.setVisible()
            behaviour.iconStart.setVisible()
            behaviour.iconEnd.setVisible()
        } else {
            behaviour.iconBadge.setGone()
            behaviour.iconStart.setInvisible()
            behaviour.iconEnd.setInvisible()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CardDetailBinding {
        return CardDetailBinding.inflate(inflater, parent)
    }
}
