/*
 * Casts its holder either to a registration fragment, whose FCM token onComplete sets from a
 * finished task, or to an event store, whose cleanUp result execute returns unchanged.
 */
package app.tasks2

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.tortenor.dating.ui.fragment.registration.UserLoginRegistrationFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class SessionEventHandler(val holder: Any?) : SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<String> {
    /**
     * Only a successful task updates the FCM token. A failure leaves the previous value.
     */
    override fun onComplete(task: Task<String>) {
        val that = (holder as UserLoginRegistrationFragment)
        if (task.isSuccessful) {
            val token = task.result as String
            that.fcmToken = token.toString()
        }
    }

    override fun execute(): Any? {
        val accumulator = (holder as EventStore)
        // The holder must be an EventStore here; a fragment holder throws ClassCastException.
        return accumulator.cleanUp()
    }
}
