/*
 * Finishes the host activity of the target dialog fragment with an OK result whose extras are the
 * dialog's values.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog

/**
 * Returns dialog results to the hosting activity.
 */
class ResultCallbackHandler : WebDialog.OnCompleteListener {

    val type: Int
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialog = target as FacebookDialogFragment
        val activity: Activity? = dialog.activity
        // Without an activity, nothing happens.
        if (activity != null) {
            val intent = Intent()
            // Null values are replaced by an empty bundle before being copied into the result
            // intent.
            intent.putExtras(values ?: Bundle())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

}
