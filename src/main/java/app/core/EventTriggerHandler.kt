/*
 * Wraps one target that each interface method casts differently: a mapping function applied to
 * every list element, an event name matched against campaigns, a proxy that receives a provided
 * connector, or an intent completed when a task finishes. Build each instance with the target its
 * caller expects.
 */
package app.core

import android.content.Intent
import app.arch.MapFunction
import app.campaign.Campaign
import app.connector.Connector
import app.deferred.Deferred
import app.deferred.Provider
import app.intents.IntentCompletion
import app.proxy.ConnectorProxy
import app.reactive.Predicate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Maps lists, matches campaigns against an event name and hands over provided or completed values.
 */
class EventTriggerHandler(val target: Any?) : Predicate<Any?>, MapFunction<Any?, Any?>, OnCompleteListener<Any?>, Deferred.Handler<Any?> {

    override fun apply(p0: Any?): Any? {
        val list = p0 as List<*>
        val function = target as MapFunction<Any?, Any?>
        return list.map { function.apply(it) }
    }

    override fun test(p0: Any?): Boolean {
        val trigger = p0 as Campaign
        val eventName = target as String
        // A foreground event matches every test campaign outright. Otherwise a campaign matches if
        // any triggering condition's trigger text or event name equals the event name, and a
        // campaign with no conditions never matches.
        val s: Boolean = eventName == "ON_FOREGROUND"
        if (!s || !trigger.isTestCampaign()) {
            for (triggerEvent in trigger.triggeringConditions()) {
                if (triggerEvent.trigger().toString().equals(eventName) || triggerEvent.event().name.equals(eventName)) {
                    Logging.debug("The event $eventName is contained in the list of triggers")
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun handle(p0: Provider<Any?>) {
        val settings = target as ConnectorProxy

        val storage = p0.get() as Connector
        settings.delegate.set(storage)
    }

    override fun onComplete(task: Task<Any?>) {
        val intent = target as Intent
        IntentCompletion.complete(intent)
    }

}
