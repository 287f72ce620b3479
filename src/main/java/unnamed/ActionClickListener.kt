/*
 * Routes a click to one of eight screen-specific actions, chosen by an integer selector fixed at
 * construction. Each branch casts the untyped target to the class it expects and then uses that
 * object's arguments, fields, navigation controller or view model. Whoever builds the listener
 * must therefore pair the selector with a matching target, or the click throws ClassCastException.
 * Selectors 0 through 6 each have a branch, and every other value, negative ones included, reaches
 * the VerificationInfoFragment branch.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.CreateSongBinding
import app.binding.PreferenceBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.ui.fragment.profile.BadgeFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.selfie.VerificationInfoFragment

class ActionClickListener(val target: Any, val selector: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                target as SongPlayPopupDialog
                // Copies the dialog's own arguments forward to the interaction screen. A missing
                // string passes on as null, a missing positionToRemove as 0, and a missing
                // fragmentHome as false.
                val bundle = bundleOf(
                    "name" to target.requireArguments().getString("name"),
                    "senduidmusic" to target.requireArguments().getString("senduidmusic"),
                    "fragmentType" to target.requireArguments().getString("fragmentType"),
                    "positionToRemove" to target.requireArguments().getInt("positionToRemove"),
                    "fragmentHome" to target.requireArguments().getBoolean("fragmentHome", false)
                    )
                target.findNavController().navigate(R.id.userInteractionFragment, bundle)
                // Dismissal is requested only after navigation to the interaction screen has been
                // issued.
                target.dialog?.dismiss()
            }

            1 -> {
                target as MainActivity
                // Selects the message tab by storing its destination id in the activity's view
                // model instead of navigating directly.
                target.mainActivityViewModel.tabIndex.value = R.id.messageFragment
            }

            2 -> {
                target as PassionEditFragment
                // The tapped view must be a TextView, since it is handed to the fragment together
                // with the football string resource.
                target.togglePassionView(v as TextView, R.string.football)
            }

            3 -> {
                target as PreferenceFragment

                (target.binding as PreferenceBinding).apply {
                    highCompatibilityOption.setBackgroundResource(R.drawable.male_preference_selected_bg)
                    lowCompatibilityOption.setBackgroundResource(R.drawable.pink_unselected_bg)
                }
                // Choosing the high option sets the range 61..100. ModeClickListener selector 3
                // sets the complementary 0..60, so the two buttons split the scale without
                // overlap.
                target.compatibilityFrom = 61
                target.compatibilityTo = 100
            }

            4 -> {
                target as CreateSongFragment
                (target.binding as CreateSongBinding).englishButton.backgroundTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.grey)
                (target.binding as CreateSongBinding).hinglishButton.backgroundTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.textTertiaryColor)
                // The two flags are set as a pair so that only Hinglish is marked active. The
                // language value is taken from the Hinglish button's tag.
                target.isEnglish = false
                target.isHinglish = true
                target.language = (target.binding as CreateSongBinding).hinglishButton.tag.toString()
                // Both refreshes run after the language fields above are updated, so they see the
                // new choice.
                target.updateSubmitButton()
                target.observeSongFilterOptions()
            }
            5 -> {
                target as BadgeFragment
                target.findNavController().popBackStack()
            }

            6 -> {
                target as PassionFragment
                target.togglePassion(v as TextView, R.string.passion_football)
            }

            else -> {
                // Reached for any selector outside 0..6.
                target as VerificationInfoFragment
                target.navigateBack()
            }
        }
    }

}
