package app.tasks

import androidx.fragment.app.g_2
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.helper.PopupManager
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setVisible
import com.google.android.material.textfield.TextInputEditText
import timber.log.Timber

class UiActionRunnable(
    val target: Any,
    val tag: Int
) : Runnable {
    override fun run() {
        when (tag) {
            2 -> {
                val mainActivity = target as MainActivity
                try {
                    mainActivity.hyperServiceHolder?.initiate(mainActivity.juspayPayload)
                    if (mainActivity.hyperServiceHolder?.isInitialised == true) {
                        Timber.d("JusPay SDK initialized successfully")
                    } else {
                        Timber.e("JusPay SDK initialization verification failed")
                        mainActivity.handleJuspayInitFailure()
                    }
                } catch (e: Exception) {
                    Timber.e("JusPay delayed initialization failed: ${e.message}")
                    mainActivity.handleJuspayInitFailure()
                }
            }
            3 -> {
                val textInputEditText = target as TextInputEditText
                Util.showKeyboard(textInputEditText)
            }
            4 -> {
                val profileFragment = target as MainProfileFragment
                profileFragment.personaTicker.setVisible()
                profileFragment.handler.postDelayed(g_2(profileFragment, 2), 5000L)
            }

            else -> {
                target as PopupManager
                target.showNextPopup()
            }
        }
    }
}
