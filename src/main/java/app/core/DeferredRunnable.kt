package app.core

import android.view.View
import androidx.room.AutoCloser
import app.binding.ToolbarScreenBinding
import app.camera.CameraController
import app.taskcontext.TaskContext
import app.tasks.PendingTask
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

/**
 * Runnable that runs one of several small tasks chosen by its type.
 */
class DeferredRunnable : Runnable {

    val type: Int
    val target: Any?

    constructor(payload: PendingTask, context: TaskContext) {
        // This constructor always selects type 0.
        this.type = 0
        this.target = payload
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun run() {

        when(type) {

            0 -> {
                target as PendingTask
                // This task has no body of its own and always fails.
                throw NullPointerException()
            }

            1 -> {
                val payload = target as CameraController.StateCallback
                // Opened handling runs only if the camera is still OPENED when this runs.
                if (payload.outer.state === CameraController.InternalState.OPENED) {
                    payload.outer.handleOpened()
                }
            }

            2 -> {
                AutoCloser.a(target as AutoCloser)
            }

            else -> {
                // Hides the second toolbar icon before navigating back.
                val fragment: BaseFragment = target as SingleSwipeProfileFragment
                (fragment.binding as ToolbarScreenBinding).extraIconTwo.setVisibility(View.GONE)
                fragment.navigateBack()
            }
        }

    }

}
