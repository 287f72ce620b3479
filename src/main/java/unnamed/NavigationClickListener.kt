/*
 * Dispatches a click to one of eleven behaviours, chosen by the integer action given at
 * construction. The target is typed as View.OnCreateContextMenuListener, which both androidx
 * Fragment and android Dialog implement, so one listener can hold either a fragment or a dialog.
 * Each branch casts the target to the exact class its action expects, so a mismatched pair throws
 * on click. Any action not matched explicitly, including negatives and values above 9, falls to
 * the last branch, which dismisses a BottomSheetDialog.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.binding.MainProfileBinding
import app.binding.ResultsBinding
import com.facebook.internal.WebDialog
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.ai.music.CreateSongFragment
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.AddImageFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.GlobalData
import com.google.android.material.bottomsheet.BottomSheetDialog

class NavigationClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Unlike action 0 of FragmentActionClickListener, this forwards only the routing
                // arguments, without song data, and it neither flags nor dismisses the dialog.
                with(target as SongPlayPopupDialog) {
                    val bundle = Bundle().apply {
                        putString("name", requireArguments().getString("name"))
                        putString("senduidmusic", requireArguments().getString("senduidmusic"))
                        putString("fragmentType", requireArguments().getString("fragmentType"))
                        putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
                        putBoolean("fragmentHome", requireArguments().getBoolean("fragmentHome", false))
                    }
                    findNavController().navigate(R.id.createSongFragment, bundle)
                }
            }

            1 -> {
                // cancel is used here, while the fallback branch uses dismiss on a
                // BottomSheetDialog.
                with(target as WebDialog) {
                    this.cancel()
                }
            }

            2 -> {
                // The clicked view must be a TextView, because it is cast before the toggle; a
                // null view would also fail this cast.
                with(target as PassionEditFragment) {
                    togglePassionView(
                        view as TextView,
                        R.string.passionBackground
                    )
                }
            }

            3 -> {
                with(target as PreferenceFragment) {
                    // Navigation happens without arguments.
                    navigateTo(
                        R.id.firthDateOptionsFragment,
                        null
                    )
                }
            }

            4 -> {
                with(target as CreateSongFragment) {
                    // A new helper is built on every click, with the fragment itself passed as one
                    // argument.
                    MtPopupHelper(
                        uid,
                        requireContext(),
                        this,
                        requireActivity()
                    ).showPremiumDialog(GlobalData.mtDataModelTunes, phonePeViewModel)
                }
            }

            // Same as action 1 of FragmentActionClickListener, but it also tags the bundle with
            // fragmentType "matchProfile" and goes to a different destination.
            5 -> {
                with(target as MessageListFragment) {
                    chatViewModel.setPrivateChatMode(
                        chatId,
                        false
                    )
                    val bundle = Bundle().apply {
                        putString("receiverPhoto", receiverPhoto)
                        putString("receiverName", receiverName)
                        putString("receiverAge", receiverAge)
                        putString("receiverUid", uid2)
                        putString("fragmentType", "matchProfile")
                    }
                    navigateTo(R.id.matchProfile, bundle)
                }

            }

            6 -> {
                // Smoothly returns the view pager to its first page.
                with(target as MainProfileFragment) {
                    (binding as MainProfileBinding).viewPager.smoothScrollToPosition(0)
                }
            }

            7 -> {
                (target as AddImageFragment).clearImageSlot(6)
            }

            // Setting isIconified to false expands the search view before focus is requested, so
            // the field is ready for input.
            8 -> {
                with(target as PassionFragment) {
                    (binding as ResultsBinding).searchView.isIconified = false
                    (binding as ResultsBinding).searchView.requestFocus()
                }
            }

            9 -> {
                target as UserLoginRegistrationFragment
                // The shared view model is told to show before the sign-in screen opens.
                target.sharedViewModel.setVisible(true)
                val signInIntent = target.userLoginRegistrationViewModel.googleSignInClient.signInIntent

                // The Google Sign-In result comes back to the fragment's onActivityResult under
                // target.requestCode.
                target.startActivityForResult(signInIntent, target.requestCode)
            }

            else -> {
                with(target as BottomSheetDialog) {
                    this.dismiss()
                }
            }
        }
    }
}
