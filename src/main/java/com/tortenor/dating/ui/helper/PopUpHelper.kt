package com.tortenor.dating.ui.helper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.activity.DialogActionClickListener
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.MainProfileViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import kotlin.jvm.internal.Ref
import unnamed.WindowHelper
import com.tortenor.dating.data.remote.ServerUrls

/**
 * Shows the app's informational and action pop-ups for a screen. Most are the modal sheet that
 * PopupManager also uses (popup_modal); the report sheet, the super-like sheet and the match dialog
 * have layouts of their own. Each call builds and shows a new pop-up.
 */
class PopUpHelper(val context: Context, val fragment: Fragment) {

    /** The popup_modal sheet, expanded to its content, with the wings set by AppData.showWings. */
    private fun modalSheet(): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val inflater = if (fragment.isAdded) fragment.layoutInflater else LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.popup_modal, null)
        bottomSheetDialog.setContentView(view)
        BottomSheetBehavior.from(view.parent as View).peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        val leftImg = bottomSheetDialog.findViewById<ImageView>(R.id.leftWing)!!
        val rightImg = bottomSheetDialog.findViewById<ImageView>(R.id.rightWing)!!
        if (AppData.showWings) {
            leftImg.setVisible()
            rightImg.setVisible()
        } else {
            leftImg.setInvisible()
            rightImg.setInvisible()
        }
        return bottomSheetDialog
    }

    /** Fills the modal sheet's texts and photo; an empty image name leaves the photo as it is. */
    private fun BottomSheetDialog.fill(title: String, body: String, buttonText: String, image: String?) {
        findViewById<TextView>(R.id.popupHeading)!!.text = title
        findViewById<TextView>(R.id.money)!!.text = body
        findViewById<AppCompatButton>(R.id.verify)!!.text = buttonText
        if (!image.isNullOrEmpty()) {
            Glide.with(context).load(PHOTO_URL + image).into(findViewById<ImageView>(R.id.img)!!)
        }
    }

    /** The modal sheet with the quiz invitation; its button runs onStart and closes the sheet. */
    fun showQuizPopup(onStart: () -> Unit) {
        val sheet = modalSheet()
        sheet.fill(
            context.resources.getString(R.string.quiz_popup_title),
            context.resources.getString(R.string.quiz_popup_body),
            context.resources.getString(R.string.quiz_popup_btn_text),
            null
        )
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener {
            onStart()
            sheet.dismiss()
        }
        sheet.show()
    }

    /** Photo advice for the profile photos screens; the button closes it. */
    fun showPopup() {
        val sheet = modalSheet()
        sheet.fill(
            context.resources.getString(R.string.add_more_photo_title),
            context.resources.getString(R.string.add_more_photo_body),
            "OK",
            null
        )
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    /**
     * Soulsway consultation. Type 2 (the "soulsway_direct" notification) opens the consultation at
     * once; any other type first shows the invitation, whose button opens it. Opening goes through
     * DialogActionClickListener, which logs the click and passes token to the page.
     */
    fun showSoulswayPopup(type: Int, token: String) {
        val sheet = modalSheet()
        val consult = DialogActionClickListener(sheet, this, token)
        if (type == 2) {
            consult.onClick(null)
            return
        }
        sheet.fill("Soulsway", "Talk to a Soulsway expert about your love life.", "Consult now", null)
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener(consult)
        sheet.show()
    }

    /** New likes: the first liker's photo and the count. The button runs onClick and closes it. */
    fun showLikesPopup(images: List<String>, receiverUid: List<String>, numberOfLikes: Int, onClick: () -> Unit) {
        val sheet = modalSheet()
        sheet.fill(
            "You have $numberOfLikes new likes",
            "See who likes you and like them back to match.",
            "See likes",
            images.firstOrNull()
        )
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener {
            onClick()
            sheet.dismiss()
        }
        sheet.show()
    }

    /** A new super like: the sender's photo and when it expires. */
    fun showSuperlikePopup(image: String, receiverUid: String, expires: String, onClick: () -> Unit) {
        val sheet = modalSheet()
        sheet.fill("Someone super liked you", "Expires $expires", "See super like", image)
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener {
            onClick()
            sheet.dismiss()
        }
        sheet.show()
    }

    /** A new match from the notification status: the match's photo and name. */
    fun showMatchPopup(images: List<String>, name: String, onClick: () -> Unit) {
        val sheet = modalSheet()
        sheet.fill("It's a match!", "You and $name like each other.", "Say hi", images.firstOrNull())
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener {
            onClick()
            sheet.dismiss()
        }
        sheet.show()
    }

    /**
     * The match dialog after a right swipe that matched: both photos and names. "Send message"
     * opens the chat with receiverUid, "keep swiping" only closes the dialog.
     */
    fun showMatchPopup(
        userViewModel: UserViewModel,
        sharedViewModel: SharedViewModel,
        uid: String,
        receiverUid: String?,
        myImage: String,
        receiverImage: String,
        myName: String,
        receiverName: String,
        navController: NavController
    ) {
        val dialog = Dialog(context)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { WindowHelper.applyBackgroundColor(0, it) }
        dialog.setContentView(R.layout.dialog_match)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        Glide.with(context).load(PHOTO_URL + myImage).into(dialog.findViewById<ImageView>(R.id.my_image))
        Glide.with(context).load(PHOTO_URL + receiverImage).into(dialog.findViewById<ImageView>(R.id.match_image))
        dialog.findViewById<TextView>(R.id.match_title).text = "$myName & $receiverName"

        dialog.findViewById<AppCompatButton>(R.id.btn_send_message).setOnClickListener {
            dialog.dismiss()
            // The same arguments MatchListFragment passes when it opens a conversation.
            val bundle = Bundle()
            bundle.putString("conversationId", receiverUid)
            bundle.putString("receiverUid", receiverUid)
            bundle.putString("receiverName", receiverName)
            bundle.putString("receiverPhoto", receiverImage)
            navController.navigate(R.id.allChatFragment, bundle, null)
        }
        dialog.findViewById<AppCompatButton>(R.id.btn_keep_swiping).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The super-like sheet for detailed: its photo and name, a message field, a button that sends a
     * super like with that message to receiverUid as a right swipe from swipeSource, and a second button that closes the sheet and
     * runs action2.
     */
    fun showActionPopup(
        userViewModel: UserViewModel,
        detailed: Detailed,
        uid: String,
        receiverUid: String,
        swipeSource: String,
        sharedViewModel: SharedViewModel,
        fragmentType: String,
        activity: FragmentActivity,
        action2: () -> Unit
    ) {
        val sheet = BottomSheetDialog(context, R.style.BottomSheetDialog)
        sheet.setContentView(activity.layoutInflater.inflate(R.layout.sheet_super_like, null))
        val image = detailed.profileImage?.firstOrNull()
        if (!image.isNullOrEmpty()) {
            Glide.with(context).load(PHOTO_URL + image).into(sheet.findViewById<ImageView>(R.id.profile_image)!!)
        }
        sheet.findViewById<TextView>(R.id.name_text)!!.text = detailed.displayName
        sheet.findViewById<AppCompatButton>(R.id.btn_send_superlike)!!.setOnClickListener {
            userViewModel.sendRightSwipe(uid, receiverUid, swipeSource, true, sheet.findViewById<EditText>(R.id.superlike_message)!!.text.toString())
            sheet.dismiss()
        }
        sheet.findViewById<AppCompatButton>(R.id.btn_secondary)!!.setOnClickListener {
            sheet.dismiss()
            action2()
        }
        sheet.show()
    }

    /**
     * Lets the user start a boost while any are left: a normal boost while boostCount is above 0,
     * otherwise a flash boost. The overlay shows until the boost response arrives.
     */
    fun showBoostPopup(
        userViewModel: UserViewModel,
        uid: String,
        boostCount: String,
        flashCount: String,
        sharedViewModel: SharedViewModel
    ) {
        val sheet = modalSheet()
        sheet.fill(
            "Boost your profile",
            "Boosts left: $boostCount. Flash boosts left: $flashCount.",
            "Boost now",
            null
        )
        sheet.findViewById<AppCompatButton>(R.id.verify)!!.setOnClickListener {
            val boostName = if ((boostCount.toIntOrNull() ?: 0) > 0) "normal_boost" else "flash_boost"
            sharedViewModel.setVisible(true)
            userViewModel.addBoost(uid, boostName)
            sheet.dismiss()
        }
        sheet.show()
    }

    /**
     * The report sheet for receiverUid. A preset reason reports at once (ReportSubmitListener);
     * "others" opens a text field (OtherReasonClickListener), and the submit button, enabled once
     * text is typed, sends it (ReportSendListener); the block button blocks (BlockUserClickListener).
     */
    fun showBlockPopup(
        myUid: String,
        receiverUid: String,
        userViewModel: UserViewModel,
        mainProfileViewModel: MainProfileViewModel,
        reportType: String
    ) {
        val sheet = BottomSheetDialog(context, R.style.BottomSheetDialog)
        sheet.setContentView(fragment.layoutInflater.inflate(R.layout.sheet_report_profile, null))
        val reasonRef = Ref.ObjectRef<String>()
        reasonRef.element = ""
        val othersText = sheet.findViewById<TextView>(R.id.others_reason)
        val photosText = sheet.findViewById<TextView>(R.id.photos_reason)
        val bioText = sheet.findViewById<TextView>(R.id.bio_reason)
        val underageText = sheet.findViewById<TextView>(R.id.underage_reason)
        val messagesText = sheet.findViewById<TextView>(R.id.messages_reason)
        val reasonInput = sheet.findViewById<EditText>(R.id.reason_input)
        val reasonCard = sheet.findViewById<CardView>(R.id.reason_card)
        val submitButton = sheet.findViewById<AppCompatButton>(R.id.btn_submit)!!
        reasonCard?.setGone()
        submitButton.isEnabled = false

        val presetListener = ReportSubmitListener(
            reasonRef, othersText, photosText, bioText, underageText, messagesText, reasonInput,
            reasonCard, this, userViewModel, myUid, receiverUid, reportType, mainProfileViewModel, sheet
        )
        photosText?.setOnClickListener(presetListener)
        bioText?.setOnClickListener(presetListener)
        underageText?.setOnClickListener(presetListener)
        messagesText?.setOnClickListener(presetListener)
        othersText?.setOnClickListener(
            OtherReasonClickListener(reasonRef, othersText, reasonInput, reasonCard, this, submitButton, sheet)
        )
        submitButton.setOnClickListener(
            ReportSendListener(this, userViewModel, myUid, receiverUid, reasonRef, reasonInput, reportType, sheet)
        )
        sheet.findViewById<AppCompatButton>(R.id.btn_block)!!.setOnClickListener(BlockUserClickListener(userViewModel, myUid, receiverUid, sheet))
        sheet.show()
    }

    /** Enables submitButton while reasonInput holds non-blank text. */
    fun textWatcherForOtherReason(reasonInput: EditText, submitButton: AppCompatButton): TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                submitButton.isEnabled = reasonInput.text.toString().isNotBlank()
            }
        }

    companion object {
        /** Where the photo names in profiles and notifications are served from. */
        private val PHOTO_URL get() = "${ServerUrls.imagesCdn}/photos/"
    }
}
