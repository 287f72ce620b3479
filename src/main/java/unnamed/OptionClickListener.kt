/*
 * Handles clicks for the song dialog, the dancing passion toggles and submitting the preference
 * screen, dispatching on a selector and casting the target to each branch's expected type. An
 * unlisted selector dismisses an AttachmentDialog. The preference branch gathers into one bundle
 * the values that branches of the other listeners write on PreferenceFragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.binding.PreferenceBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.utils.AttachmentDialog

class OptionClickListener(val target: View.OnCreateContextMenuListener, val selector: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                target as SongPlayPopupDialog
                val bundle = Bundle().apply {
                    putString("name", target.requireArguments().getString("name"))
                    putString("senduidmusic", target.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", target.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", target.requireArguments().getInt("positionToRemove"))
                    // A missing fragmentHome is forwarded as false, the default that getBoolean
                    // returns.
                    putBoolean("fragmentHome",target.requireArguments().getBoolean("fragmentHome"))
                }
                target.findNavController().navigate(R.id.userInteractionFragment, bundle)
                target.dialog?.dismiss()
            }

            1 -> {
                target as PassionEditFragment
                // The tapped view must be a TextView; it is toggled with the dancing string
                // resource.
                target.togglePassionView(v as TextView, R.string.dancing)
            }

            2 -> {
                target as PreferenceFragment
                (target.binding as PreferenceBinding).apply {
                    menOption.setBackgroundResource(R.drawable.male_preference_selected_bg)
                    // Both options get the selected background, so men and women are shown as
                    // chosen together.
                    womenOption.setBackgroundResource(R.drawable.male_preference_selected_bg)
                }
                // The bundle carries the gender labels and the compatibility bounds, either
                // 61..100 or 0..60 depending on which compatibility button was last tapped. If
                // neither was tapped, the bounds are whatever the fragment already holds. Distance
                // is sent as the displayed text rather than as a number.
                val bundle = Bundle().apply {
                    putString("page","preference")
                    putString("gender",target.interestedToSee)
                    putString("genderEng",target.interestedToSeeEn)
                    putString("passionPref1",target.passionLocal1)
                    putString("passionPref2",target.passionLocal2)
                    putString("passionEngPref1",target.passionEn1)
                    putString("passionEngPref2",target.passionEn2)
                    putInt("compatibilityTo",target.compatibilityTo)
                    putInt("compatibilityFrom",target.compatibilityFrom)
                    putInt("ageTo",target.ageTo)
                    putInt("ageFrom",target.ageFrom)
                    putString("distance",(target.binding as PreferenceBinding).distanceText.text.toString())
                }
                // The collected preferences go to the premium interaction screen instead of being
                // applied here.
                target.navigateTo(R.id.interactionPremiumFragment, bundle)
            }

            3 -> {
                target as PassionFragment
                target.togglePassion(v as TextView, R.string.passion_dancing)
            }

            else -> {
                target as AttachmentDialog
                // Reached for any selector other than 0..3; the dialog is only dismissed and no
                // callback runs.
                target.dismiss()
            }
        }
    }
}
