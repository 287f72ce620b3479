/*
 * Runs one of five fragment-specific click behaviours, chosen by the integer action given at
 * construction. Each branch casts the stored fragment to the concrete class that its action
 * expects. The action and the fragment must therefore be paired correctly when the listener is
 * built, or the click throws a ClassCastException. The branches navigate with a built argument
 * Bundle, clear an image slot, remove a passion, or open a web page activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.ResultsBinding
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.WebViewActivity
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.registration.AddImageFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import android.content.Intent
import timber.log.Timber

class FragmentActionClickListener(
    private val target: Fragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is not read; only the action and the target decide what happens.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(target as SongPlayPopupDialog) {
                    // The dialog is flagged as cancelled before the navigation and dismissal
                    // below.
                    wasCancelled = true
                    Timber.tag("checkRecreate-->")
                    Timber.d(mood)

                    // Song fields come from getOwnSongData, while the routing keys are copied from
                    // the dialog's own arguments, so requireArguments throws if the dialog was
                    // shown without any.
                    val bundle = Bundle().apply {
                        putString("uid", uid)
                        Timber.tag("moodGet-->")
                        Timber.d(getOwnSongData.title)
                        putString("mood", getOwnSongData.mood)
                        putString("description", getOwnSongData.description)
                        putBoolean("fromDialog", true)
                        putString("language", getOwnSongData.language)
                        putString("name", requireArguments().getString("name"))
                        putString("senduidmusic", requireArguments().getString("senduidmusic"))
                        putString("fragmentType", requireArguments().getString("fragmentType"))
                        // getInt yields 0 when the key is absent, so a missing position is
                        // forwarded as 0.
                        putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
                        putBoolean("fragmentHome", requireArguments().getBoolean("fragmentHome", false))
                    }

                    findNavController().navigate(R.id.createSongFragment, bundle)
                    // The dialog is dismissed only after navigation has been requested; the safe
                    // call skips this when no dialog is attached.
                    dialog?.dismiss()
                }
            }

            1 -> {
                with(target as MessageListFragment) {
                    // Private chat mode is switched off for the current chat before leaving for
                    // emoji selection.
                    chatViewModel.setPrivateChatMode(
                        chatId,
                        false
                    )
                    val bundle = Bundle().apply {
                        putString("receiverPhoto", receiverPhoto)
                        putString("receiverName", receiverName)
                        putString("receiverAge", receiverAge)
                        // The receiver uid is taken from uid2.
                        putString("receiverUid", uid2)
                    }
                    navigateTo(R.id.emojiSelectionFragment, bundle)
                }

            }

            // Clears image slot 4, while action 7 of NavigationClickListener clears slot 6.
            2 -> {
                (target as AddImageFragment).clearImageSlot(4)
            }

            3 -> {
                // The fragment's binding must be a ResultsBinding for this cast to succeed.
                val ninthPassion = ((target as PassionFragment).binding as ResultsBinding).footerText
                // After the cast above, target is smart-cast to PassionFragment, so removePassion
                // is called without another cast.
                target.removePassion(ninthPassion)
            }

            else -> {
                // This bare cast exists for the smart cast that follows it, and it throws if the
                // fragment is of another type.
                target as UserLoginRegistrationFragment
                // Clicks that arrive after the fragment is detached are ignored.
                if (target.isAdded) {
                    // Reading the lateinit view model fails early when it is not initialized
                    target.userLoginRegistrationViewModel
                    val context = target.activity

                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("link", "https://app.example/terms.html")
                    }
                    target.startActivity(intent)

                }
            }
        }
    }
}
