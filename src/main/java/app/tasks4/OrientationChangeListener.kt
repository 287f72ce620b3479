/*
 * One object serves two callbacks, and the type of source depends on the use: a map from output
 * configs to edges for camera transformation updates, or a function that receives task success
 * results.
 */
package app.tasks4

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.util.OutConfig
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.jvm.functions.Function1

class OrientationChangeListener(val source: Any) : SurfaceRequest.TransformationInfoListener, OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        val map = source as Map<OutConfig, SurfaceEdge>
        for ((key, value) in map) {
            var rotation = info.rotationDegrees - key.rotationDegrees
            if (key.isMirroring) {
                rotation = -rotation
            }
            // Normalizes the angle to 0 through 359: surface 90 with config 270 gives -180, or 180
            // when mirrored; surface 0 with config 90 gives 270.
            val finalDegrees = (rotation % 360 + 360) % 360
            value.updateTransformation(finalDegrees, -1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any?) {
        val callback = source as Function1<Any?, Any?>
        callback.invoke(o)
    }
}
