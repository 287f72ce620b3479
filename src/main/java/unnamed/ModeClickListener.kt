/*
 * Dispatches clicks on a selector fixed at construction, casting the untyped target to the type
 * each branch needs. The branches forward song-dialog arguments, switch to the like tab, toggle a
 * folk passion, choose the low compatibility range, open a premium dialog from the profile, and
 * take a verification selfie with CameraX. Every selector outside 0..6 dismisses a
 * BottomSheetDialog instead.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.binding.CameraPreviewBinding
import app.binding.PreferenceBinding
import com.tortenor.dating.R
import com.tortenor.dating.common.Constant
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.PassionEditFragment
import com.tortenor.dating.ui.fragment.PreferenceFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import com.tortenor.dating.ui.fragment.registration.PassionFragment
import com.tortenor.dating.ui.fragment.selfie.TakePhotoCallback
import com.tortenor.dating.ui.fragment.selfie.VerificationProcessFragment
import com.tortenor.dating.ui.helper.MtPopupHelper
import com.tortenor.dating.utils.GlobalData
import com.tortenor.dating.utils.setGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ModeClickListener(val target: Any, val selector: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            0 -> {
                target as SongPlayPopupDialog
                val bundle = Bundle().apply {
                    putString("name", target.requireArguments().getString("name"))
                    putString("senduidmusic", target.requireArguments().getString("senduidmusic"))
                    putString("fragmentType", target.requireArguments().getString("fragmentType"))
                    putInt("positionToRemove", target.requireArguments().getInt("positionToRemove"))
                    // When fragmentHome is absent, getBoolean still yields false without an
                    // explicit default. This matches the ActionClickListener version of this
                    // branch.
                    putBoolean("fragmentHome",target.requireArguments().getBoolean("fragmentHome"))
                }
                target.findNavController().navigate(R.id.userInteractionFragment, bundle)
                target.dialog?.dismiss()
            }

            1 -> {
                target as MainActivity
                target.mainActivityViewModel.tabIndex.value = R.id.likeFragment
            }

            2 -> {
                target as PassionEditFragment
                target.togglePassionView(v as TextView, R.string.folk)
            }

            3 -> {
                target as PreferenceFragment

                (target.binding as PreferenceBinding).apply {
                    lowCompatibilityOption.setBackgroundResource(R.drawable.male_preference_selected_bg)
                    highCompatibilityOption.setBackgroundResource(R.drawable.pink_unselected_bg)
                }
                // The low range 0..60 pairs with the 61..100 range set by ActionClickListener
                // selector 3.
                target.compatibilityFrom = 0
                target.compatibilityTo = 60
            }

            4 -> {
                target as ProfileFragment
                // The helper receives a fresh ProfileFragment instance, while the uid, context,
                // activity and view model come from the clicked target.
                val popup = MtPopupHelper(target.uid, target.requireContext(), ProfileFragment(), target.requireActivity())
                popup.showPremiumDialog(GlobalData.mtDataModelTunes, target.phonePeViewModel)
            }

            5 -> {
                target as PassionFragment
                target.togglePassion(v as TextView, R.string.passion_folk)
            }

            6 -> {
                target as VerificationProcessFragment
                (target.binding as CameraPreviewBinding).clickSelfieBtn.apply {
                    // The selfie button is disabled and hidden before capture is attempted, so
                    // further taps cannot start a second capture. If imageCapture is null, the
                    // branch returns with the button still hidden.
                    isClickable = false
                    setGone()
                }
                // If permissions are missing or the fragment is not added, permissions are
                // requested instead. The result comes back tagged with request code 123.
                if (target.hasCameraPermissions() && target.isAdded) {
                    val imageCapture = target.imageCapture ?: return
                    // Create timestamped output file to hold the image
                    val photoFile = File(
                        target.outputDirectory,
                        SimpleDateFormat(
                            "yy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()
                        ).format(System.currentTimeMillis()) + ".jpg"
                    )

                    // The output file name uses millisecond precision, so two captures taken
                    // within the same second still get distinct files.
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                    val executor = ContextCompat.getMainExecutor(target.requireContext())
                    // Setup image capture listener which is triggered after photo has been taken
                    val takePhotoCallback = TakePhotoCallback(target, photoFile, imageCapture)

                    // The capture result is delivered on the main executor obtained above.
                    // TakePhotoCallback receives the fragment, the target file and the use case to
                    // handle it.
                    imageCapture.takePicture(outputOptions, executor, takePhotoCallback)
                } else ActivityCompat.requestPermissions(target.requireActivity(), Constant.permissions, 123)
            }

            else -> {
                // Reached for any selector outside 0..6.
                target as BottomSheetDialog
                target.dismiss()
            }
        }
    }
}
