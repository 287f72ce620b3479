/*
 * Handles a selfie once CameraX has saved it to a file. It re-encodes the saved photo as a
 * quality-50 JPEG copy, keeps that copy's bytes on the fragment, and builds the multipart upload
 * parts from the original saved file and the fragment's uid. It then takes a second, in-memory
 * capture, unbinds the camera and runs ML Kit face detection on that frame. If no face is found,
 * or the smiliest face is not smiling enough, it vibrates, shows a toast, re-enables the shutter
 * and calls start_camera. Otherwise it switches the fragment to its being-verified state and asks
 * the view model to upload.
 */
package com.tortenor.dating.ui.fragment.selfie

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.tortenor.dating.utils.getMediaType as mediaType
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.binding.CameraPreviewBinding
import app.tasks.CameraFailureListener
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * file must be the file the fragment named in its OutputFileOptions, and imageCapture must be the
 * use case that saved it, because it is reused for the face-check capture.
 */
class TakePhotoCallback(
    private val fragment: VerificationProcessFragment,
    private val file: File,
    private val imageCapture: ImageCapture
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val savedUri = Uri.fromFile(file)
        // If the file cannot be decoded, bitmap is null; the compress call inside the try block
        // below then throws, and the error is only logged.
        val bitmap = BitmapFactory.decodeFile(file.path)
        val newCompressedFile =
            File(fragment.outputDirectory, "compressed_${file.name}").apply {
                try {
                    val out = FileOutputStream(this)
                    // Quality runs from 0 to 100, so 50 trades detail for a smaller file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    Log.e("CompressImage", "Failed to compress image", e)
                }
            }

        try {
            // If compression failed and no copy exists, readBytes throws and is caught here, so
            // fragment.bytes keeps any earlier value or stays uninitialized.
            fragment.bytes = newCompressedFile.readBytes()
            Log.d("ByteArray", "Byte array size: ${fragment.bytes.size}")
        } catch (e: Exception) {
            Log.e("ConvertImage", "Failed to convert image to byte array", e)
        }

        // The upload part is built from the original saved file and its own media type, not from
        // the compressed copy.
        val requestFile = file.asRequestBody(file.mediaType())
        val imagePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
        // The uid travels as a separate plain multipart field next to the image part.
        val requestBody = fragment.uid.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // requireContext would throw on a detached fragment, so when it is not added nothing
        // further happens after the save.
        if (fragment.isAdded) {
            // This second capture stays in memory as an ImageProxy, so face detection needs no
            // file decoding.
            imageCapture.takePicture(
                ContextCompat.getMainExecutor(fragment.requireContext()),
                object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(imageProxy: ImageProxy) {
                        val image = imageProxy.image ?: return
                        // Unbinding freezes the preview during detection; every path that does not
                        // upload rebinds through start_camera.
                        fragment.cameraProvider.unbindAll()
                        // Passing the sensor rotation lets ML Kit see the face upright, whatever
                        // the device orientation.
                        val rotation = imageProxy.imageInfo.rotationDegrees

                        val inputImage = InputImage.fromMediaImage(image, rotation)

                        val options = FaceDetectorOptions.Builder().build()
                        val detector = FaceDetection.getClient(options)
                        val result = detector.process(inputImage)
                        // For example, faces with smile probabilities 0.4, null and 0.8 are
                        // treated as 0.4, 0 and 0.8 when picking; 0.8 wins and triggers the
                        // upload.
                        result.addOnSuccessListener { faces ->
                            if (faces.isEmpty()) {
                                if (fragment.isAdded) {
                                    // The vibration lasts 300 ms and marks a rejected attempt, as
                                    // in the other reset paths.
                                    fragment.vibrator.vibrate(300)
                                    Toast.makeText(
                                        fragment.requireContext(),
                                        "No face detected. Please try again.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    (fragment.binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
                                    fragment.showPreviewState(false)
                                    // Restarting the camera rebinds the preview and creates a
                                    // fresh ImageCapture for the next tap.
                                    fragment.start_camera()
                                }

                            } else {
                                // The most smiling face decides, once for the frame. Above 0.7
                                // it triggers an upload, otherwise a smile prompt.
                                faces.maxBy { it.smilingProbability ?: 0f }.let { face ->
                                    val smileProb = face.smilingProbability
                                    // Only upload the selfie when the user is clearly smiling
                                    if (smileProb != null && smileProb > 0.7) {
                                        Timber.d("smile", "$smileProb")
                                        fragment.vibrator.vibrate(300)
                                        fragment.showPreviewState(true)
                                        // The result is not handled here; it arrives through
                                        // selfieUploadResult, which the fragment observes.
                                        fragment.imageViewModel.uploadSelfieImage(
                                            requestBody,
                                            imagePart
                                        )
                                    } else {
                                        if (fragment.isAdded) {
                                            fragment.vibrator.vibrate(300)
                                            Toast.makeText(
                                                fragment.requireContext(),
                                                "Please Smile :)",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            (fragment.binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
                                            fragment.showPreviewState(false)
                                            fragment.start_camera()
                                        }
                                    }
                                }
                            }
                            // The frame is closed only after detection has finished; on failure
                            // the proxy goes to CameraFailureListener.
                            imageProxy.close()
                        }.addOnFailureListener(CameraFailureListener(imageProxy, fragment))
                    }

                    // The in-memory capture failed; the UI is reset the same way as for a rejected
                    // face.
                    override fun onError(exception: ImageCaptureException) {
                        if (fragment.isAdded) {
                            fragment.vibrator.vibrate(300)
                            Toast.makeText(
                                fragment.requireContext(),
                                exception.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            (fragment.binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
                            fragment.showPreviewState(false)
                            fragment.start_camera()
                        }
                        Timber.e("ImageCapture", "Image capture failed: ${exception.message}", exception)
                    }
                }
            )
        }
    }

    /**
     * This runs when saving to the file fails, and it only logs; no UI state is changed here.
     */
    override fun onError(exception: ImageCaptureException) {
        Timber.e("SelfieProcessFragment", "onError: ${exception.message}", exception)
    }
}
