/*
 * Dispatches a small action chosen by taskId. Id 0 runs MiscActionRunnable(…, 1) on the Context in
 * a fresh single-thread executor, and id 2 cancels a Future. Id 5 resets a fragment's label text
 * view to a centred wrap-content layout and then queues MiscActionRunnable(…, 4) on that view.
 */
package app.tasks5

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.binding.PlayerLayoutBinding
import app.tasks4.MiscActionRunnable
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small actions on [target], chosen by [taskId].
 */
class TaskRunnable(
    val target: Any,
    val taskId: Int
) : Runnable {

    /**
     * Any taskId other than 0, 2 and 5 does nothing. target must match the type cast for the
     * chosen id, or run throws ClassCastException.
     */
    override fun run() {
        when (taskId) {
            
            0 -> {
                // With no core threads, an unbounded queue and zero keep-alive, the executor
                // starts one thread for the task and lets it end once it goes idle.
                val executor = ThreadPoolExecutor(
                    0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
                )
                executor.execute(
                    MiscActionRunnable(target as Context, 1)
                )
            }
            
            // Passing true interrupts the task if it is already running.
            2 -> (target as Future<*>).cancel(true)
            
            5 -> {
                val fragment = (target as PlayMusicWithProfileFragment)
                (fragment.binding as PlayerLayoutBinding).labelText.apply {
                    clearAnimation()
                    setTranslationX(0f)
                    val params = layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Reassigning layoutParams makes the view apply the new sizes.
                    layoutParams = params
                    gravity = Gravity.CENTER
                    requestLayout()
                    invalidate()
                    // The action is posted to the view's message queue and runs on the UI thread
                    // 100 ms later, after the layout requested above.
                    postDelayed(
                        MiscActionRunnable(
                            this,
                            4
                        ), 100L
                    )
                }
            }
        }
    }
}
