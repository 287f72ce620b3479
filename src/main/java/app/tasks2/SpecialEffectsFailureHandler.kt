package app.tasks2

import android.content.IntentSender
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import guard.CriticalGuard
import rx.Consumer
import timber.log.Timber

/**
 * payload selects the fragment in onFailure: 2 means MainProfileFragment, and any other value
 * means PassionFragment.
 */
class SpecialEffectsFailureHandler(val owner: Any?, val payload: Int) : CriticalGuard.CriticalSection,
    Consumer, OnFailureListener {
    override fun onFailure(e: Exception) {
        when (payload) {
            2 -> {
                val that = (owner as MainProfileFragment)
                if (e is ResolvableApiException) {
                    // GPS OFF, need to turn on
                    try {
                        // Opens the system dialog for enabling location. The outcome returns to
                        // the activity under locationSettingsRequestCode. A failure to send the
                        // intent is only printed.
                        e.startResolutionForResult(that.requireActivity(), that.locationSettingsRequestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
            else -> {
                val that = (owner as PassionFragment)
                val TAG = "gps_on-->"
                val forest = Timber.Forest
                forest.k(TAG)
                forest.b("GPS off")
                if (e is ResolvableApiException) {
                    // GPS OFF, need to turn on
                    try {
                        e.startResolutionForResult(that.requireActivity(), that.locationSettingsRequestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }
    }

    override fun accept(arg: Any?) {
        val that = (owner as TaskCompletionSource<Any?>)
        // Completing a TaskCompletionSource twice throws IllegalStateException, so this consumer
        // must receive at most one value.
        that.setResult(arg)
    }

    override fun execute(): Any? {
        val that = (owner as WorkInitializer)
        // Every active context is scheduled again. If none are stored, nothing is scheduled.
        val contexts = that.eventStore.loadActiveContexts()
        for (context in contexts) {
            that.scheduler.schedule(context, 1)
        }
        return null
    }
}
