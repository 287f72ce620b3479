package app.tasks

import android.app.Dialog
import androidx.camera.core.d_2
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.X_2
import androidx.navigation.NavDeepLinkBuilder
import androidx.room.QueryInterceptorDatabase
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
            0 -> { val reader = target as d_2; (argument as T_2.a_2).a(reader) }
            1 -> (target as X_2).a.removeObserver(argument as X_2.a_2)
            2 -> QueryInterceptorDatabase.n(target as QueryInterceptorDatabase, argument as String?)
            else -> {
                val mainActivity = target as MainActivity
                val dialog = argument as Dialog
                Timber.a.g("selfieVerify: ${mainActivity.selfieVerifyStatus}")
                if (!dialog.isShowing) return
                if (mainActivity.selfieVerifyStatus == "") {
                    NavDeepLinkBuilder(mainActivity).apply {
                        e()
                        NavDeepLinkBuilder.d(this, R.id.verifyFragment)
                    }.a().send()
                    dialog.dismiss()
                } else {
                    NavDeepLinkBuilder(mainActivity).apply {
                        e()
                        NavDeepLinkBuilder.d(this, R.id.profileFragment)
                    }.a().send()
                    dialog.dismiss()
                }
            }
        }
    }
}
