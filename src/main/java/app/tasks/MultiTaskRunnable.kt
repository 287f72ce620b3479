/*
 * Whatever the tag, treats target as the main activity and argument as a dialog. If the dialog is
 * still showing, it opens a destination through a deep-link pending intent and then dismisses the
 * dialog.
 */
package app.tasks

import android.app.Dialog
import androidx.navigation.NavDeepLinkBuilder
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import timber.log.Timber

class MultiTaskRunnable(
    val tag: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (tag) {
            else -> {
                val mainActivity = target as MainActivity
                val dialog = argument as Dialog
                Timber.i("selfieVerify: ${mainActivity.selfieVerifyStatus}")
                // If the dialog was already closed, the runnable does nothing, so a late run
                // neither navigates nor dismisses.
                if (!dialog.isShowing) return
                // An empty verification status opens the verify screen; any other value opens the
                // profile screen.
                if (mainActivity.selfieVerifyStatus == "") {
                    NavDeepLinkBuilder(mainActivity).apply {
                        setGraph(R.navigation.app_nav_graph)
                        setDestination(R.id.verifyFragment)
                    }.createPendingIntent().send()
                    dialog.dismiss()
                } else {
                    NavDeepLinkBuilder(mainActivity).apply {
                        setGraph(R.navigation.app_nav_graph)
                        setDestination(R.id.profileFragment)
                    }.createPendingIntent().send()
                    dialog.dismiss()
                }
            }
        }
    }
}
