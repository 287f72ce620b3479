/*
 * Shows the profile verification screen. On creation it requests the permissions in
 * Constant.permissions. Once the view exists it plays a bundled video, and the play button moves
 * on to the image verification process screen. The image bytes and the firstImageChanged value
 * come from the arguments and are forwarded only when that value is an empty string. While the
 * view exists, the back button goes to the pre-verification screen. createBinding builds the
 * binding by hand, checking each required child view in turn.
 */
package com.tortenor.dating.ui.fragment.selfie

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.VideoViewBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.common.Constant
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.setOnClickAction
import unnamed.ActionClickListener

class VerificationInfoFragment : BaseFragment<VideoViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TortenorApplication.prefs.sharedPreferences.getString("uid", "")
        // Permissions are requested only when at least one is not yet granted, and the answer
        // comes back to onRequestPermissionsResult with code 123.
        if (!hasAllPermissions()) {
            requestPermissions(
                /* permissions = */
                Constant.permissions,
                /* requestCode = */ 123)
        }
    }

    /**
     * This is true only when every entry in Constant.permissions is granted, and an empty array
     * also gives true.
     */
    fun hasAllPermissions() = Constant.permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This checks the current permission state rather than grantResults, so the toast shows
        // whenever any permission is still missing after the dialog.
        if (requestCode == 123 && !hasAllPermissions()) {
            Toast.makeText(requireContext(), "permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.videoView.setOnPreparedListener(VideoPreparedListener())
        // The URI names the raw resource profile_verification inside this app's package, and
        // playback starts as soon as it is set.
        val uri = Uri.parse("android.resource://" + activity?.packageName + "/raw/profile_verification")

        binding.videoView.setVideoURI(uri)
        binding.videoView.start()

        val imageByteArray = arguments?.getByteArray("image")
        val firstImageChanged = arguments?.getString("firstImageChanged")
        binding.captionText.setOnClickListener(ActionClickListener(this, 7))
        binding.playButton.setOnClickAction {
            // A missing argument gives null, which does not equal an empty string, so that case
            // takes the else branch and navigates without arguments.
            if(firstImageChanged == ""){
                val bundle = Bundle()
                bundle.putByteArray("image",imageByteArray)
                bundle.putString("firstImageChanged", firstImageChanged)
                navigateTo(R.id.image_verification_process_fragment, bundle)
            } else {
                navigateTo(R.id.image_verification_process_fragment, null)
            }

        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and it is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateTo(R.id.image_pre_verification_fragment, null)
                }
            })
    }

    // Binds the layout's views; fails on the first required view that is missing
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoViewBinding {
        val view = inflater.inflate(2131558581, container, false)
        // id always holds the view currently being checked, so the exception can name the first
        // one that is missing.
        var id = 2131362605
        val playButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362605)
        if (playButton != null) {
            id = 2131363210
            // These two views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363210) != null) {
                id = 2131363211
                if (ViewBindings.findChildViewById<TextView>(view, 2131363211) != null) {
                    id = 2131363219
                    val captionText = ViewBindings.findChildViewById<TextView>(view, 2131363219)
                    if (captionText != null) {
                        id = 2131364480
                        val videoView = ViewBindings.findChildViewById<VideoView>(view, 2131364480)
                        if (videoView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException here.
                            return VideoViewBinding(view as ConstraintLayout, playButton, captionText, videoView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
