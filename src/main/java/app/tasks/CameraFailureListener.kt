/*
 * Serves two unrelated roles, depending on which interface is called. As a future resolver it
 * stores the completer in the target AtomicReference. As a failure listener it resets a
 * selfie-capture screen. Each role expects different owner and target types, so calling the other
 * role's method on the same instance fails with ClassCastException.
 */
package app.tasks

import android.widget.Toast
import androidx.camera.core.ImageProxy
import androidx.camera.core.SurfaceRequest
import app.binding.CameraPreviewBinding
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.tortenor.dating.ui.fragment.selfie.VerificationProcessFragment
import com.google.android.gms.tasks.OnFailureListener
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

class CameraFailureListener(
    val owner: Any,
    val target: Any
) : CallbackToFutureAdapter.Resolver<Any?>, OnFailureListener {
    override fun attachCompleter(surfaceRequest: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val owner = this.owner as SurfaceRequest
        (target as AtomicReference<Any>).set(surfaceRequest)
        return "SurfaceRequest-surface-recreation(${owner.hashCode()})"
    }

    override fun onFailure(e: Exception) {
        val imageProxy = owner as ImageProxy
        val fragment = target as VerificationProcessFragment
        // The frame is closed first, even if the fragment is gone, so the image is released on
        // every failure.
        imageProxy.close()
        // The UI reset runs only while the fragment is attached, since requireContext would throw
        // otherwise.
        if (fragment.isAdded) {
            fragment.vibrator.vibrate(300)
            Toast.makeText(fragment.requireContext(), "Please Show your face and smile :)", Toast.LENGTH_SHORT).show()
            (fragment.binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
            fragment.showPreviewState(false)
            fragment.start_camera()
        }
        Timber.e("FaceDetection", "${e.localizedMessage}")
    }
}
