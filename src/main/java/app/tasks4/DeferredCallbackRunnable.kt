package app.tasks4

import android.view.View
import app.binding.ToolbarScreenBinding
import app.camera2.CameraController
import app.state.PendingOperation
import com.facebook.internal.FetchedAppSettingsManager
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import `in`.juspay.hypersdk.analytics.LogPusher
import java.util.Queue

class DeferredCallbackRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * extra is accepted and discarded.
     */
    constructor(kind: Int, target: Any, extra: Any?) : this(target, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as FrameProcessor
                // The flag is set before releaseIfIdle so that check sees the request.
                processor.releaseRequested = true
                processor.releaseIfIdle()
            }
            1 -> {
                // This callback has no usable body and always fails.
                target as PendingOperation.Callback
                throw NullPointerException()
            }
            2 -> {
                val task = target as CameraController.ReopenTask
                // Opens only if the state is still PENDING_OPEN. Any change since posting makes
                // this a no-op.
                if (task.`this$0`.state == CameraController.State.PENDING_OPEN) {
                    task.`this$0`.openCamera(false)
                }
            }
            3 -> {
                val callback = target as FetchedAppSettingsManager.FetchedAppSettingsCallback
                callback.a()
            }
            4 -> {
                val fragment = target as SingleSwipeProfileFragment
                (fragment.binding as ToolbarScreenBinding).loadingView.visibility = View.GONE
                fragment.onLoadingFinished()
            }
            else -> LogPusher.d((target as Queue<*>))
        }
    }
}
