package app.tasks4

import android.util.Log
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.g0_2
import androidx.core.util.Consumer
import app.binding.VerificationProcessBinding
import app.camera.CameraSelector
import app.camera.CaptureUseCase
import app.camera.PreviewUseCase
import app.camera.ProcessorOutputEvent
import app.futures.FutureResult
import app.purchase.CameraProvider
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.tortenor.dating.ui.fragment.selfie.VerificationProcessFragment
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * kind picks the action, and target and extra are cast for that kind, so the pair must match the
 * kind chosen.
 */
class IndexingCameraRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The consumer is read when run() executes, not at construction, so a later swap of
            // the reference takes effect. A null consumer throws.
            0 -> (extra as AtomicReference<Consumer<ProcessorOutputEvent>>).get()
                .accept(ProcessorOutputEvent(target as ProcessorOutput))
            1 -> {
                val indexer = target as ViewIndexer
                val task = extra as TimerTask
                if (CrashShieldHandler.b(ViewIndexer::class.java)) return
                try {
                    try {
                        // Any earlier timer is cancelled first so only one indexing timer keeps
                        // firing.
                        indexer.c?.cancel()
                        indexer.d = null
                        val timer = Timer()
                        // The task runs at once, then every 1000 ms at a fixed rate. A TimerTask
                        // can be scheduled only once, so reusing one throws IllegalStateException,
                        // which is caught and logged below.
                        timer.scheduleAtFixedRate(task, 0L, (1 * 1000).toLong())
                        indexer.c = timer
                    } catch (e: Exception) {
                        Log.e(ViewIndexer.f, "Error scheduling indexing job", e)
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.a(ViewIndexer::class.java, t)
                }
            }
            else -> {
                val fragment = target as VerificationProcessFragment
                // get() blocks until the provider future completes, so this should run once it is
                // done.
                fragment.cameraProvider = (extra as FutureResult).get() as CameraProvider

                val builder = PreviewUseCase.Builder()
                val config = g0_2(e0_2.M(builder.config))
                S_2.x(config)
                val preview = PreviewUseCase(config)
                preview.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR
                preview.setSurfaceProvider((fragment.binding as VerificationProcessBinding).previewView.surfaceProvider)
                fragment.captureUseCase = CaptureUseCase.Builder().build()

                val selector = CameraSelector.DEFAULT_FRONT_CAMERA
                try {
                    val provider = fragment.cameraProvider
                    // Unbinding first clears use cases bound by an earlier start so binding again
                    // does not conflict.
                    provider.unbindAll()
                    val boundProvider = fragment.cameraProvider
                    boundProvider.bindToLifecycle(fragment, selector, preview, fragment.captureUseCase)
                } catch (e: Exception) {
                    // Bind failures are only logged. The camera stays unbound rather than crashing
                    // the fragment.
                    Timber.a.b("camerax", "startCamera fail:", e)
                }
            }
        }
    }
}
