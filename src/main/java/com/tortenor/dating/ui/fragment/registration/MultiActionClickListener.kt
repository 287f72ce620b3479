/*
 * One click listener serves three roles, chosen by an integer mode. It keeps three untyped slots
 * that onClick casts back to their real types by mode. Mode 0 closes a dialog and launches the
 * image picker without the flag that ImagePickDialogClickListener sets. Mode 1 marks one
 * looking-for row as selected and records its label on UserLookingForFragment. Any other mode
 * handles a selfie popup. The generic constructor takes the slots in order plus the mode. The
 * second constructor fixes mode 2.
 */
package com.tortenor.dating.ui.fragment.registration

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.NavDeepLinkBuilder
import app.binding.CardDetailBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.model.ImageInfo
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.Analytics

// Mode 0: gallery pick from the image dialog, 1: looking-for option selection, otherwise: selfie popup
class MultiActionClickListener : View.OnClickListener {

    private val mode: Int
    /**
     * What each slot holds depends on the mode. In mode 0 the slots hold the dialog, the fragment
     * and the ImageInfo. In mode 1 they hold the row list, the background pair and the fragment.
     * Otherwise they hold the dialog, a string and the popup helper.
     */
    private val first: Any
    private val second: Any
    private val third: Any

    constructor(first: Any, second: Any, third: Any, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }


    /**
     * The argument order differs from the slot order: the dialog goes into first, selfieVerify
     * into second and the popup helper into third.
     */
    constructor(selfieVerify: String, popupHelper: MtPopupHelper, dialog: Dialog) {
        mode = 2
        first = dialog
        second = selfieVerify
        third = popupHelper
    }


    override fun onClick(v: View) {
        when (mode) {
            0 -> {


                val dialog = first as Dialog
                val fragment = second as AddImageFragment
                val imageInfo = third as ImageInfo
                dialog.dismiss()
                fragment.launchImagePicker(imageInfo, false)
            }
            1 -> {

                val lookingForButton = first as List<LinearLayout>
                val backgrounds = second as IntArray
                val fragment = third as UserLookingForFragment
                for (layout in lookingForButton) {
                    (backgrounds[if (layout == v) 1 else 0]).let { layout.setBackgroundResource(it) }
                    val selected = if (layout == v) 1 else 0
                    if (selected != 0) {
                        val behaviour = fragment.binding as CardDetailBinding
                        // Maps the clicked row to its label resource. A row that is not row1 to
                        // row4 leaves the label unchanged but still enables the button.
                        when (layout) {
                            behaviour.row2 -> {
                                fragment.lookingForLabelRes = R.string.profile_identity_selection_item_male
                            }
                            behaviour.row3 -> {
                                fragment.lookingForLabelRes = R.string.profile_identity_selection_item_female
                            }
                            behaviour.row4 -> {
                                fragment.lookingForLabelRes =R.string.profile_identity_selection_item_non_binary
                            }
                            behaviour.row1 -> {
                                fragment.lookingForLabelRes =R.string.profile_identity_selection_item_app
                            }
                            else -> {
                            }


                        }
                        // Enabling happens on any click of a listed row. Nothing in this listener
                        // disables the button again.
                        fragment.setButtonEnabled(true)
                    }
                }
            }
            else -> {
                 val u = second as String
                val popupHelper = third as MtPopupHelper
                val dialog = first as Dialog

                // Only the string "0" leads to the chats screen. Any other value just closes the
                // dialog.
                if (u == "0") {
                    val analytics = Analytics()
                    analytics.logEvent("selfie_initiate_chat_paid_user")
                    // Builds a pending intent into MainActivity's nav graph at the chats
                    // destination, sends it at once, and then closes the dialog.
                    val deepLinkBuilder = NavDeepLinkBuilder(context = popupHelper.context)
                    deepLinkBuilder.setComponentName(MainActivity::class.java)
                    deepLinkBuilder.setGraph(R.navigation.app_nav_graph)
                    deepLinkBuilder.setDestination(R.id.chatsFragment)
                    deepLinkBuilder.createPendingIntent().send()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
