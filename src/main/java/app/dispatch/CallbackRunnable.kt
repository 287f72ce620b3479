/*
 * Delivers the results of a completed Graph API batch. The list of callback and response pairs is
 * replayed in list order, and then each batch callback is notified with the batch. Kinds other
 * than 1 do nothing.
 */
package app.dispatch

import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import java.util.ArrayList

class CallbackRunnable(
   val kind: Int,
   val target: Any?,
   val argument: Any?
) : Runnable {

   override fun run(
   ) {
      val value = this.argument
      val receiver = this.target

      when (kind) {
         1 -> {
            // Each response goes to its own request callback first. Only after that are the batch
            // callbacks told the batch finished.
            receiver as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
            value as GraphRequestBatch
            val pairIterator = receiver.iterator()
            while (pairIterator.hasNext()) {
               val pair = pairIterator.next()
               val first: GraphRequest.Callback = pair.first
               val second: GraphResponse = pair.second
               first.onCompleted(second)
            }
            val callbackIterator = value.callbacks.iterator()
            while (callbackIterator.hasNext()) {
               // Each element is cast on its own, so an element of another type fails here with a
               // ClassCastException after every request callback has already run.
               val callback = callbackIterator.next() as GraphRequestBatch.Callback
               callback.onBatchCompleted(value)
            }
         }
      }
   }
}
