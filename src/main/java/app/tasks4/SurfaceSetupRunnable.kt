package app.tasks4

import android.animation.ObjectAnimator
import android.graphics.SurfaceTexture
import android.text.TextPaint
import android.view.Surface
import android.view.animation.LinearInterpolator
import app.binding.PlayerLayoutBinding
import app.camera.SurfaceRequest
import app.components.LazyProvider
import app.inject.Deferred
import app.inject.Provider
import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithProfileFragment
import com.tortenor.dating.ui.fragment.ai.music.`PlayMusicWithProfileFragment$animateSongTitle$2$1$1`
import `in`.juspay.hypersdk.core.JsInterface

class SurfaceSetupRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as FrameProcessor
                // The input surface is counted before the request can release it.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                renderer.setActive(true)
                renderer.prepare()
                val oesTextureId = renderer.textureId
                // The texture wraps the renderer's id, so it is created only after prepare().
                val texture = SurfaceTexture(oesTextureId)
                val request = extra as SurfaceRequest
                val resolution = request.resolution
                // The buffer size matches the requested resolution instead of the texture's
                // default.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)

                val releaseCallback = SurfaceReleaseCallback(processor, texture, surface)

                request.provideSurface(surface, processor.glExecutor, releaseCallback)
                // Frame callbacks arrive on glHandler, which is the thread the processor listens
                // on.
                texture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            1 -> {
                val fragment = target as PlayMusicWithProfileFragment
                val song = extra as GetOwnSongData

                val paint: TextPaint = (fragment.binding as PlayerLayoutBinding).songTitle.paint
                // Title width in pixels. The slide ends at minus this value so the whole title
                // leaves on the left.
                val measureText = paint.measureText(song.title)

                val stateRef = kotlin.jvm.internal.t_2()

                // Slides from 200 to -width, e.g. width 350 moves 550 px over 10 s, repeating
                // forever.
                val animator = ObjectAnimator.ofFloat((fragment.binding as PlayerLayoutBinding).songTitle,
                    "translationX",
                    200.0f,
                    -measureText
                ).apply {
                    duration = 10000
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    addListener(`PlayMusicWithProfileFragment$animateSongTitle$2$1$1`(stateRef, fragment))
                }
                animator.start()

                // The animator is kept so the fragment can reach it later.
                fragment.titleAnimator = animator
            }
            2 -> JsInterface.d((target as JsInterface), (extra as String))
            else -> {
                val provider = target as LazyProvider
                val value = extra as Provider

                // provide() may succeed only once. A second call throws before any state changes.
                if (provider.delegate !== LazyProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: Deferred.Handler
                // Handler and delegate change together under the lock. The handler is called after
                // the lock is released.
                synchronized(provider) {
                    handler = provider.handler
                    provider.handler = null
                    provider.delegate = value
                }

                handler.onAvailable(value)
            }
        }
    }
}
