package app.tasks2

import android.content.IntentSender
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/**
 * payload selects the fragment in onFailure: 2 means MainProfileFragment, and any other value
 * means PassionFragment.
 */
class SpecialEffectsFailureHandler(val owner: Any?, val payload: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (payload) {
            2 -> {
                val that = (owner as MainProfileFragment)
                if (e is ResolvableApiException) {
                    // GPS OFF, need to turn on
                    try {
                        // Opens the system dialog for enabling location. The outcome returns to
                        // the activity under request code 51. A failure to send the
                        // intent is only printed.
                        e.startResolutionForResult(that.requireActivity(), 51)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
            else -> {
                val that = (owner as PassionFragment)
                val TAG = "gps_on-->"
                val forest = Timber.Forest
                forest.tag(TAG)
                forest.d("GPS off")
                if (e is ResolvableApiException) {
                    // GPS OFF, need to turn on
                    try {
                        e.startResolutionForResult(that.requireActivity(), 1001)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }
    }
}
