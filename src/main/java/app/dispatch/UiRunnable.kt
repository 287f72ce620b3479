/*
 * When kind is 1, sets a TextView's text to the string in argument. Other kinds do nothing.
 */
package app.dispatch

import android.widget.TextView

class UiRunnable(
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
            receiver as android.widget.TextView
            receiver.text = value as String
         }
      }
   }
}
