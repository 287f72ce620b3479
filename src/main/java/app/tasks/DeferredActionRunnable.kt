package app.tasks

import android.os.Bundle
import androidx.camera.core.ImageProxy
import androidx.core.util.c_2
import app.capture.CaptureJob
import app.capture.PictureResultRunnable
import app.threads.ThreadChecks
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.LanguageSelectionFragment
import `in`.juspay.hypersdk.core.Renderer

class DeferredActionRunnable(
    val tag: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val listener = target as SurfaceRecreationRequest.InfoListener
                val args = argument as SurfaceInfo
                listener.onInfoUpdate(args)
            }
            1 -> {
                val request = target as CaptureJob
                val callback = request.callback
                ThreadChecks.checkMainThread()
                // Delivers the final image only while the capture has not been aborted.
                if (!callback.aborted) {
                    c_2.f(
                        "onImageCaptured() must be called before onFinalResult()",
                        callback.captureSignal.future.isDone
                    )
                    callback.markComplete()
                    val pictureRequest = callback.pictureRequest
                    pictureRequest.getCallbackExecutor()
                        .execute(PictureResultRunnable(0, pictureRequest, argument as ImageProxy))
                }
            }
            2 -> {
                val fragment = target as LanguageSelectionFragment
                val payload = argument as Bundle
                fragment.navigateTo(R.id.fastingFragment, payload)
            }
            else -> {
                val stringArray = argument as Array<String>
                Renderer.a(target as Renderer, stringArray)
            }
        }
    }
}
