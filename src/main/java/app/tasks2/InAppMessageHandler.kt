/*
 * Runs one target through several callbacks, casting it to a different type in each. execute
 * resets the uploader's client metrics, onSuccess passes a token to a result callback, and apply
 * maps every list element through a function. run records a message impression. For a non-test
 * message it starts an installation-id lookup and logs an impression whose flag depends on whether
 * the message's images are present. Impression listeners are notified for every message, test ones
 * included.
 */
package app.tasks2

import android.util.Log
import arch.Mapping
import callback.ResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import common.InstallationIdListener
import guard.CriticalGuard
import messaging.FirebaseInAppMessagingImpl
import messaging.ImpressionListenerTask
import messaging.ImpressionTask
import messaging.MessageClient
import model.BannerMessage
import model.CardMessage
import model.ImageOnlyMessage
import model.InAppMessage
import model.MessageType
import model.ModalMessage
import rx.Action
import token.TokenResult

class InAppMessageHandler(val target: Any?) : CriticalGuard.CriticalSection, Action, Mapping,
    OnSuccessListener<Any?> {

    override fun execute(): Any? {
        val metrics = (target as Uploader).clientMetrics
        metrics.reset()
        return null
    }

    override fun onSuccess(new2: Any?) {
        val token = (new2 as TokenResult).token()
        val clickListener = (target as ResultCallback)
        clickListener.onResult(token)
    }

    override fun apply(new: Any?): Any? {
        val targets = (new as List<*>)
        val function = target as (Any?) -> Any?
        return targets.map { function.invoke(it) }
    }

    override fun run() {

        val runnable = (target as ImpressionTask)
        var shouldIncrementImpressions: Boolean = false

        val appClient: MessageClient = runnable.client
        val message: InAppMessage = runnable.message
        if (!message.metadata.isTestMessage) {
            val id = appClient.installations.getId()
            // The id lookup is asynchronous, and its listener runs later on the client's executor
            // while this method continues.
            id.addOnSuccessListener(appClient.executor, InstallationIdListener(appClient, message))
            // The flag starts false, so a type not listed below is logged with false after the
            // error line.
            when (message.messageType) {
                MessageType.CARD -> {
                    // Both images of a card have to be present
                    val cardMessage = message as CardMessage
                    val primaryMissing = MessageClient.isImageMissing(cardMessage.primaryImage)
                    val secondaryMissing = MessageClient.isImageMissing(cardMessage.secondaryImage)
                    // E.g. a card with a primary image but no secondary one is logged with false.
                    if (!primaryMissing && !secondaryMissing) {
                        shouldIncrementImpressions = true
                    }
                }
                MessageType.MODAL -> shouldIncrementImpressions =
                    !MessageClient.isImageMissing((message as ModalMessage).image)
                MessageType.BANNER -> shouldIncrementImpressions =
                    !MessageClient.isImageMissing((message as BannerMessage).image)
                MessageType.IMAGE_ONLY -> shouldIncrementImpressions =
                    !MessageClient.isImageMissing((message as ImageOnlyMessage).image)
                else -> Log.e(
                    "FIAM.Headless",
                    "Unable to determine if impression should be counted as conversion."
                )
            }
            appClient.logEvent(message, "fiam_impression", shouldIncrementImpressions)
        }

        // Notify all the callbacks.
        val callbacks: FirebaseInAppMessagingImpl = appClient.listenerManager
        // Each listener gets its own task on the listener executor, so run does not wait for any
        // of them.
        for (c in callbacks.listeners.values) {
            callbacks.executor.execute(ImpressionListenerTask(c, message))
        }
    }
}
