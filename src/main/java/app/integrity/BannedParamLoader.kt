/*
 * Holds a completion listener that only reads the task's success flag, plus static arithmetic and
 * string-joining helpers.
 */
package app.integrity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class BannedParamLoader : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        task.isSuccessful
    }

    companion object {
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Integer division truncates before the offset, e.g. 7, 3, 2, 1 gives 21 / 2 = 10,
            // then 11.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // A null piece appears as the text "null".
            return first + second + third
        }

        @JvmStatic
        fun builderOf(first: String?, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }
    }
}
