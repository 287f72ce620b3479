package com.tortenor.dating.testing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatButton
import com.google.firebase.messaging.RemoteMessage
import com.tortenor.dating.AppState
import com.tortenor.dating.R
import com.tortenor.dating.data.remote.notification.FirebaseService
import com.tortenor.dating.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Steps the persona, music, quiz and verification tests share. */
object SharedSteps {

    /** A push with [action] reaches the app in the foreground; the user taps its in-app banner. */
    fun tapInAppPush(activity: MainActivity, action: String) {
        AppState.inForeground = true
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", action).addData("title", action).build()
        )
        Screens.settle { activity.popupDialog?.isShowing == true }
        activity.popupDialog!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    }

    /** A list laid out on a phone-sized screen, so that its rows exist as views. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Taps the button of the app's pop-up sheet (PopUpHelper) once it shows. */
    fun tapSheetButton() {
        val button = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<AppCompatButton>(R.id.verify) }
        Screens.settle { button() != null }
        button()!!.performClick()
    }
}
