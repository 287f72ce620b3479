package com.tortenor.dating.testing

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.net.Uri
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * The device's front camera, which the host has not: the camera service lists one, and when the
 * app takes a picture (CameraX's ImageCapture) the lens sees [picture], a JPEG the test sets, and
 * hands it to the capture's callback as the saved file or the in-memory frame (robolectric.properties
 * names it as a shadow for every test).
 */
@Implements(ImageCapture::class)
class SelfieCamera {

    companion object {
        var picture = ByteArray(0)

        /** Lists a front camera with the usual preview, JPEG and YUV sizes (before the app starts). */
        fun install() {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
            shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            val sizes = StreamConfigurationMapBuilder.newBuilder()
            // the camera HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YCbCr_420_888
            for (format in intArrayOf(0x21, 0x22, 0x23)) for (size in listOf(Size(1280, 720), Size(640, 480), Size(320, 240))) {
                sizes.addOutputSize(format, size)
            }
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
            val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
            Shadow.extract<ShadowCameraManager>(cameras).addCamera("1", characteristics)
        }
    }

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        options.file!!.writeBytes(picture)
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
    }

    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val frame = JpegFrame(picture)
        executor.execute { callback.onCaptureSuccess(frame) }
    }

    /** A captured JPEG frame as CameraX hands it on: the media image and its upright rotation. */
    private class JpegFrame(bytes: ByteArray) : ImageProxy {
        private val jpeg = object : Image() {
            private val plane = object : Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
            }
            override fun getFormat() = android.graphics.ImageFormat.JPEG
            override fun getWidth() = 0
            override fun getHeight() = 0
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }
        private var crop = Rect()
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect() }
        override fun getFormat() = jpeg.format
        override fun getHeight() = jpeg.height
        override fun getWidth() = jpeg.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage() = jpeg
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }
}
