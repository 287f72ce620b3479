/*
 * Routes a tap from a bottom sheet either to PopUpHelper's action popup or to the premium upsell
 * for superlikes. Most constructor values pass through unchanged: the view model, Detailed item,
 * uid, source, shared view model, fragment type, activity and onDismiss go to showActionPopup. The
 * uid, the host's context and fragment, the activity and the PhonePe view model build an
 * MtPopupHelper for the premium dialog.
 */
package com.tortenor.dating.ui.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.viewmodel.PhonePeViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismisses the sheet, then either opens the superlike sheet ([superLike] set) or logs
 * `profile_superlike_popup` and shows the premium dialog for the superlike item.
 */
class SuperLikeClickListener(
    val bottomSheetDialog: BottomSheetDialog,
    val superLike: Boolean,
    val popUpHelper: PopUpHelper,
    val viewModel: UserViewModel,
    val detailed: Detailed,
    val uid: String,
    val source: String,
    val sharedViewModel: SharedViewModel,
    val fragmentType: String,
    val fragmentManager: FragmentActivity,
    val onDismiss: () -> Unit,
    val phonePeViewModel: PhonePeViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = bottomSheetDialog
        val host = popUpHelper
        // Dismissed first in both branches, so the next popup opens after this sheet is gone.
        dialog.dismiss()
        if (superLike) {
            // The "swipe" argument is fixed here, and source is passed separately beside it.
            host.showActionPopup(
                viewModel, detailed, uid, source, "swipe",
                sharedViewModel, fragmentType, fragmentManager, onDismiss
            )
        } else {
            val analytics = Analytics()
            analytics.logEvent("profile_superlike_popup")
            // A new MtPopupHelper is built on every tap.
            val mtPopups = MtPopupHelper(
                uid, host.context, host.fragment, fragmentManager
            )
            mtPopups.showPremiumDialog(GlobalData.getMtDataModelSuperlike(), phonePeViewModel)
        }
    }
}
