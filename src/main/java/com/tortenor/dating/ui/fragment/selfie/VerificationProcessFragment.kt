/*
 * Runs the selfie verification screen. onCreate reads the uid and builds an activity-scoped
 * ImageViewModel, then calls getAws. onViewCreated wires the shutter to save a photo and hand it
 * to TakePhotoCallback, starts the camera or asks for permissions, and watches the upload result
 * to show a success or failure dialog. start_camera binds the front-camera preview and a new
 * ImageCapture, and it runs again after each rejected attempt or retry. Its lateinit fields are
 * shared with TakePhotoCallback, which reads cameraProvider, outputDirectory, uid and vibrator and
 * writes bytes.
 */
package com.tortenor.dating.ui.fragment.selfie

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.common.Constant
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.ImageRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.CustomToast
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.ImageViewModel
import app.binding.CameraPreviewBinding
import java.io.File

class VerificationProcessFragment : BaseFragment<CameraPreviewBinding>() {
    /**
     * Assigned only when start_camera's listener runs; TakePhotoCallback unbinds it during face
     * detection.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Assigned at the end of onViewCreated, which runs before any shutter tap can read it.
     */
    lateinit var outputDirectory: File
    /**
     * Written by TakePhotoCallback with the compressed JPEG copy; reading it before the first
     * successful capture throws.
     */
    lateinit var bytes : ByteArray
    /**
     * Replaced on every start_camera run, so the shutter checks isInitialized before using it.
     */
    lateinit var imageCapture : ImageCapture
    lateinit var vibrator: Vibrator
    lateinit var uid : String

    lateinit var imageViewModel: ImageViewModel
    lateinit var factory: ViewModelFactory<ImageViewModel>
    lateinit var imageRepository : ImageRepository
    lateinit var appDatabase: AppDatabase
    lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "" default keeps uid non-null when no uid is stored.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid","").toString()
        appDatabase = AppDatabase(requireContext())
        imageRepository = ImageRepository()
        userRepository = UserRepository(appDatabase)
        factory = ViewModelFactory<ImageViewModel> {
            ImageViewModel(userRepository, imageRepository)
        }
        // Scoping to the activity shares one ImageViewModel with other fragments there; the
        // factory lambda runs only when none exists yet, but getAws runs on every onCreate.
        imageViewModel = ViewModelProvider(requireActivity(), factory)[ImageViewModel::class.java].also {
            it.getAws()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        (binding as CameraPreviewBinding).clickSelfieBtn.setOnClickListener {
            (binding as CameraPreviewBinding).clickSelfieBtn.isClickable = false
            // A tap before the camera has bound just re-enables the button and does nothing else.
            if (!::imageCapture.isInitialized) {
                (binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
                return@setOnClickListener
            }
            // The millisecond timestamp gives each tap its own file name in the output directory.
            val photoFile = File(outputDirectory, "${System.currentTimeMillis()}.jpg")
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
            // The photo is saved to a file first; TakePhotoCallback compresses it, then takes its
            // own frame for face detection.
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                TakePhotoCallback(this, photoFile, imageCapture)
            )
        }

        // The camera starts only when every permission in Constant.permissions is granted.
        // Otherwise the answer arrives in onRequestPermissionsResult under request code 123.
        if (hasCameraPermissions()) {
            if (isAdded){ start_camera()}
        } else {
            requestPermissions(
                Constant.permissions, 123
            )
        }
        // The observer is tied to the view lifecycle, so it is removed with the view; LiveData can
        // still replay its last value to a new view.
        imageViewModel.selfieUploadResult.observe(viewLifecycleOwner, {
            if (it != null) {
                // Status 1 means verified and 0 means not verified; any other status, or null,
                // shows nothing.
                when (it.status) {
                    1 -> {
                        // The server-side selfie flag is set to "1" before the success dialog
                        // appears.
                        imageViewModel.updateSelfie(uid,"1")
                        val mDialog = Dialog(requireActivity())
                        mDialog.setContentView(R.layout.custom_dialog_selfi_verification_success)
                        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The dialog cannot be dismissed by back or outside taps, so the settings
                        // button is the only way out.
                        mDialog.setCancelable(false)
                        mDialog.window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        val settings = mDialog.findViewById<AppCompatButton>(R.id.btnSettings)
                        Analytics().logEvent("selfie_verification_success")
                        settings.setOnClickAction {
                            mDialog.dismiss()
                            // On success the user is sent to the profile screen.
                            navigateTo(R.id.profileFragment, null)
                        }
                        mDialog.show()
                        // Clearing the value stops the dialog from reappearing when the view is
                        // recreated and the LiveData replays its value.
                        imageViewModel.selfieUploadResult.value = null
                    }
                    0 -> {
                        // The failure dialog stays cancelable by default, unlike the success
                        // dialog.
                        val mDialog = Dialog(requireActivity())
                        mDialog.setContentView(R.layout.custom_dialog_fail_selfie_verification)
                        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        if (isAdded) {CustomToast(requireContext()).showShortToast("Not Verified! Face didn't match")}
                        Analytics().logEvent("selfie_verification_failed")
                        mDialog.window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        val cancelVerify = mDialog.findViewById<AppCompatButton>(R.id.btnCancel)
                        val retry = mDialog.findViewById<AppCompatButton>(R.id.btnRetry)
                        val report = mDialog.findViewById<AppCompatButton>(R.id.btnReport)

                        // Cancel leaves verification and goes to the safety tips screen.
                        cancelVerify.setOnClickAction {
                            navigateTo(R.id.safteyTipsFragment, null)
                            mDialog.dismiss()
                        }
                        // Report swaps the failure dialog for a message dialog that sends the text
                        // through reportSelfie.
                        report.setOnClickAction {
                            val mDialog1 = Dialog(requireActivity())
                            mDialog1.setContentView(R.layout.custom_dialog_selfie_issue_send)
                            mDialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            mDialog1.window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                            )
                            val issueText = mDialog1.findViewById<EditText>(R.id.editText)
                            val send = mDialog1.findViewById<AppCompatButton>(R.id.btnSend)
                            send.setOnClickAction {
                                // Only a truly empty field is refused; text made only of spaces is
                                // sent.
                                if (issueText.text.isEmpty()) {
                                    CustomToast(requireContext()).showShortToast("Please write a message first")
                                }else{
                                    val text = issueText.text.toString()
                                    imageViewModel.reportSelfie(uid,text)
                                    if (isAdded){CustomToast(requireContext()).showShortToast("Report Sent")}
                                    mDialog1.dismiss()
                                    navigateTo(R.id.profileFragment, null)
                                }
                            }
                            mDialog1.show()
                            mDialog.dismiss()
                        }
                        // Retry restarts the camera and reverses showPreviewState(true) by hand.
                        retry.setOnClickAction {
                            Analytics().logEvent("selfie_verification_retry")
                            start_camera()
                            (binding as CameraPreviewBinding).clickSelfieBtn.visible()
                            (binding as CameraPreviewBinding).constraintLayout.visible()
                            (binding as CameraPreviewBinding).clickSelfieBtn.isClickable = true
                            (binding as CameraPreviewBinding).profileBeingVerifiedLayout.gone()
                            mDialog.dismiss()
                        }
                        mDialog.show()
                        // The selfie flag is set to "0" once the failure dialog is shown.
                        imageViewModel.updateSelfie(uid,"0")
                        imageViewModel.selfieUploadResult.value = null
                    }
                }
            }
        })

        // Determine the output directory
        val mediaDir = requireContext().externalCacheDirs.firstOrNull()?.let {
            // A subfolder named after the app is created under the first external cache dir;
            // mkdirs does nothing if it already exists.
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() } }
        // If there is no external cache or the folder could not be created, captures go to
        // internal filesDir instead.
        outputDirectory = if (mediaDir != null && mediaDir.exists()) mediaDir else requireContext().filesDir
    }

    /**
     * all() returns true only if every listed permission is granted, and it is also true for an
     * empty list.
     */
    fun hasCameraPermissions(): Boolean {
        return Constant.permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CameraPreviewBinding {
        return CameraPreviewBinding.inflate(inflater, container, false)
    }

    /**
     * true hides the preview and shutter and shows the being-verified layout; false restores the
     * camera UI.
     */
    fun showPreviewState(state: Boolean) {
        if (state){
            (binding as CameraPreviewBinding).constraintLayout.gone()
            (binding as CameraPreviewBinding).profileBeingVerifiedLayout.visible()
            (binding as CameraPreviewBinding).clickSelfieBtn.gone()
        }else{
            (binding as CameraPreviewBinding).constraintLayout.visible()
            (binding as CameraPreviewBinding).profileBeingVerifiedLayout.gone()
            (binding as CameraPreviewBinding).clickSelfieBtn.visible()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 is the request code passed to requestPermissions in onViewCreated; other codes are
        // ignored here.
        if (requestCode == 123) {
            if (hasCameraPermissions()) {
                if (isAdded) {start_camera()}
            } else {
                // A denial only shows a toast, so the camera stays unbound until permissions are
                // granted again.
                Toast.makeText(requireContext(), "permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun start_camera() {
        // The provider arrives asynchronously, and the listener runs on the main thread once it is
        // ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            // Bind the front camera preview and the capture use case once the provider is ready
            cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider((binding as CameraPreviewBinding).previewView.surfaceProvider)
            }
            // A new ImageCapture replaces the field, so later taps use this binding rather than an
            // unbound one.
            imageCapture = ImageCapture.Builder().build()
            // Unbinding first clears any earlier use cases, including those left after
            // TakePhotoCallback's unbindAll, before the new pair is bound.
            cameraProvider.unbindAll()
            // Binding to the fragment's lifecycle lets CameraX stop and restart the camera with
            // it.
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
        }, ContextCompat.getMainExecutor(requireContext()))
    }
}
