package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.campaign.Campaign
import app.fetch.FetchResponse
import app.reactive.Consumer
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog

/**
 * Returns dialog results to the hosting activity and reacts to fetch results, chosen by type.
 */
class ResultCallbackHandler : WebDialog.OnCompleteListener, Consumer<Any?> {

    val type: Int
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialog = target as FacebookDialogFragment
        val activity: Activity? = dialog.activity
        if (activity != null) {
            val intent = Intent()
            // Null values become an empty extras Bundle.
            intent.putExtras(values ?: Bundle())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun accept(p0: Any?) {

        when(type) {

            0 -> {
                val t = p0 as Throwable
                val callback = target as CampaignCache
                // Any error clears the cached response.
                callback.cachedResponse = null
            }


            else -> {
                val configuration = p0 as FetchResponse
                val controller = target as TestDeviceHelper

                // Nothing changes once the device is marked as a test device.
                if (!controller.isTestDevice) {
                    val checkInstall = controller.isFreshInstall
                    val persistence = controller.preferences
                    if (checkInstall) {
                        // Counts fetches while fresh; once the incremented count reaches 5 the
                        // fresh-install flag is cleared in memory and in preferences.
                        if (++controller.freshInstallCount >= 5) {
                            controller.isFreshInstall = false
                            persistence.setBoolean("fresh_install", false)
                        }
                    }
                    val iterator = configuration.campaigns().iterator()
                    while (iterator.hasNext()) {
                        val trigger = iterator.next() as Campaign
                        // The first test campaign marks and persists test_device; later campaigns
                        // are not checked.
                        if (trigger.isTestCampaign()) {
                            controller.isTestDevice = true
                            persistence.setBoolean("test_device", true)
                            Logging.info("Setting this device as a test device")
                            break
                        }
                    }
                }
            }
        }

    }

}
