/*
 * Casts the same owner and payload to different types in each interface method, so only the method
 * matching what was passed at construction may be called. apply fills one batch of persisted
 * events, first for the context's own priority and then from the other priorities until the batch
 * size is reached. It then reads matching event_metadata rows and rebuilds each affected event
 * with its metadata. execute delegates batch loading to the uploader's store, onCancel ends an
 * animator, and attachCompleter posts a renderer init task.
 */
package app.tasks2

import android.animation.Animator
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import camera.InlineExecutor
import common.RendererSettings
import concurrent.FutureAdapter
import guard.CriticalGuard
import renderer.GlRendererController
import renderer.RendererInitTask
import runtime.TransportContextImpl
import runtime.TransportEvent
import storage.PersistedEvent
import storage.PersistedEventImpl
import storage.SQLiteEventStore
import transport.Priority

class EventQueryTask(val owner: Any?, val payload: Any?) : CriticalGuard.CriticalSection,
    SQLiteEventStore.DatabaseFunction, FutureAdapter.Resolver, CancellationSignal.OnCancelListener {
    override fun apply(db: Any?): Any? {

        val database = db as SQLiteDatabase
        val that = owner as SQLiteEventStore
        val config = that.config
        val context = payload as TransportContextImpl

        // The configured batch size caps the total across all priorities, not each priority.
        var remaining: Int = config.loadBatchSize()

        val accumulator = that.loadEvents(database, context, remaining)

        for (scope in Priority.values()) {
            // E.g. batch size 100 with 60 events at the context's priority leaves 40 for the next
            // priority; once the list reaches 100 the loop stops.
            if (scope != context.priority) {

                // We only fill remaining space with events that have different scope
                remaining = config.loadBatchSize() - accumulator.size
                if (remaining <= 0) {
                    break
                }

                accumulator.addAll(that.loadEvents(database, context.withPriority(scope), remaining))
            }
        }

        val eventMetadataValues = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
        val eventMetadataQueryBuilder = StringBuilder()

        // Builds "event_id IN (1,2,3)" with commas only between ids; an empty batch gives "IN ()",
        // which SQLite accepts and matches no rows.
        eventMetadataQueryBuilder.append("event_id IN (")
        for (i in accumulator.indices) {
            eventMetadataQueryBuilder.append(accumulator[i].eventId())
            if (i < accumulator.size - 1) {
                eventMetadataQueryBuilder.append(',')
            }
        }
        eventMetadataQueryBuilder.append(')')


        val c: Cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"),
            eventMetadataQueryBuilder.toString(),
            null as Array<String?>?, null as String?, null as String?, null as String?
        )

        try {
            // Rows are grouped by event_id, and a set is created on the first row seen for each
            // id.
            while (c.moveToNext()) {
                val id = c.getLong(0)
                var metadata = eventMetadataValues[id]

                if (metadata == null) {
                    metadata = HashSet<SQLiteEventStore.Metadata>()
                    eventMetadataValues[id] = metadata
                }

                metadata!!.add(SQLiteEventStore.Metadata(c.getString(1), c.getString(2)))
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            c.close()
        }

        val iterator = accumulator.listIterator()
        while (iterator.hasNext()) {
            val event: PersistedEvent = iterator.next()

            // Events without metadata rows stay as they were loaded.
            if (!eventMetadataValues.containsKey(event.eventId())) {
                continue
            }

            val builder: TransportEvent.Builder = event.event().toBuilder()
            for (entry in eventMetadataValues[event.eventId()]!!) {
                builder.addMetadata(entry.key, entry.value)
            }

            // Update the list entry
            iterator.set(PersistedEventImpl(event.eventId(), event.context(), builder.build()))
        }

        return accumulator
    }

    override fun execute(): Any? {
        return (owner as Uploader).eventStore.loadBatch(payload as TransportContextImpl)
    }

    override fun onCancel() {
        val operation = payload as SpecialEffectsController.Operation
        (owner as Animator).end()
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        val controller = owner as GlRendererController
        // The completer goes to the init task, and the returned text is what this resolver hands
        // back to FutureAdapter.
        controller.post(RendererInitTask(controller, payload as RendererSettings, completer), InlineExecutor())
        return "Init GlRenderer"
    }
}
