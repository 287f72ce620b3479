/*
 * Adapts a one-argument Kotlin function into a Play services success listener, passing the result
 * straight through.
 */
package app.dispatch

import com.google.android.gms.tasks.OnSuccessListener

class CallbackAdapter(
   val target: Any?
) : OnSuccessListener<Any?> {

   override fun onSuccess(o: Any?) {
      val callback = this.target as Function1<Any?, Any?>
      callback.invoke(o)
   }
}
