/*
 * Runs a deferred UI action chosen by tag. Tag 2 initialises the activity's service holder, tag 3
 * shows the keyboard for a text field, and any other tag shows the next popup. The constructor
 * takes target before tag, unlike the other runnables.
 */
package app.tasks

import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.helper.PopupManager
import com.tortenor.dating.utils.Util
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
                    // When hyperServiceHolder is null, initiate is skipped and the check below
                    // compares null with true, so the failure handler runs.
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
            else -> {
                target as PopupManager
                target.showNextPopup()
            }
        }
    }
}
