/*
 * Whatever the kind, starts the front-camera preview and still capture for the verification
 * fragment from a camera provider future. It stores the provider and capture use case on the
 * fragment, connects the preview to the binding's preview view, and then binds both to the
 * fragment's lifecycle.
 */
package app.tasks4

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.binding.CameraPreviewBinding
import com.google.common.util.concurrent.ListenableFuture
import com.tortenor.dating.ui.fragment.selfie.VerificationProcessFragment
import timber.log.Timber

class IndexingCameraRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val fragment = target as VerificationProcessFragment
                // get() blocks until the future completes and rethrows its failure, and this line
                // sits outside the try below.
                fragment.cameraProvider = (extra as ListenableFuture<*>).get() as ProcessCameraProvider

                val builder = Preview.Builder()
                val preview = builder.build()
                preview.setSurfaceProvider((fragment.binding as CameraPreviewBinding).previewView.surfaceProvider)
                fragment.imageCapture = ImageCapture.Builder().build()

                val selector = CameraSelector.DEFAULT_FRONT_CAMERA
                try {
                    val provider = fragment.cameraProvider
                    // Clears earlier bindings so a repeated run does not bind the use cases twice;
                    // a bind failure is only logged, and the stored provider and capture stay
                    // assigned.
                    provider.unbindAll()
                    val boundProvider = fragment.cameraProvider
                    boundProvider.bindToLifecycle(fragment, selector, preview, fragment.imageCapture)
                } catch (e: Exception) {
                    Timber.d("camerax", "startCamera fail:", e)
                }
            }
        }
    }
}
