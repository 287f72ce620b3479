package com.tortenor.dating.ui.fragment.selfie

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SelfieCamera
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.VerificationRoutes

/** A smiling selfie from the profile's "get verified", and the dispute of a failed check. */
@RunWith(RobolectricTestRunner::class)
class SelfieVerificationTest {

    private lateinit var activity: MainActivity
    private lateinit var uid: String

    /** A user whose profile photo is [photo] opens the selfie camera from the dashboard's [opener]. */
    private fun openCamera(phone: String, photo: ByteArray, opener: (ProfileFragment) -> View = { it.binding.selfieVerifyLayout }): VerificationProcessFragment {
        SelfieCamera.install()
        uid = TestUsers.registerWithPhoto(phone, photo)
        Screens.signIn(uid)
        activity = Screens.launch()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        Screens.tap(activity.profileIv)
        // the credits applied, as a new user's tap finds them (one rewind left)
        Screens.tap(ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.getVerifiedTv.visibility == View.VISIBLE && it.binding.ageText.text.toString() == "1" }
            .let(opener))
        val start = ProfileScreens.waitFor<VerificationInfoFragment>(activity).binding.playButton
        assertEquals(activity.getString(R.string.layout_word_take_selfie), start.text.toString())
        Screens.tap(start)
        return ProfileScreens.waitFor<VerificationProcessFragment>(activity) { runCatching { it.imageCapture }.isSuccess }
    }

    /** The user smiles at the camera showing [selfie] and taps the capture button. */
    private fun takeSelfie(camera: VerificationProcessFragment, selfie: ByteArray) {
        SelfieCamera.picture = selfie
        Screens.tap(camera.binding.clickSelfieBtn)
    }

    private fun dialogButton(id: Int): AppCompatButton? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    private val white = Color.WHITE
    private val dark = Color.rgb(40, 40, 40)

    /** A smiling selfie that matches the photos verifies the profile; the dashboard shows the tick. */
    @Test
    fun aSmilingSelfieLikeTheProfilePhotoVerifiesTheProfile() {
        val camera = openCamera("9876517801", TestUsers.picture(white, dark))
        takeSelfie(camera, TestUsers.picture(white, Color.GRAY))
        // the dialog shows as the app records the result; the user reads it before going on
        Screens.settle { dialogButton(R.id.btnSettings) != null && camera.imageViewModel.selfieUpdateResult.value != null }
        assertEquals(activity.getString(R.string.layout_word_go_to_profile), dialogButton(R.id.btnSettings)!!.text.toString())
        Screens.tap(dialogButton(R.id.btnSettings)!!)
        val profile = ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.verifiedIcon.visibility == View.VISIBLE }
        assertEquals(View.GONE, profile.binding.selfieVerifyLayout.visibility)
    }

    /** A selfie unlike the photos fails; the dispute needs a message, then reaches the service. */
    @Test
    fun aFailedCheckCanBeDisputedWithAMessage() {
        val camera = openCamera("9876517802", TestUsers.picture(Color.BLUE, white))
        takeSelfie(camera, TestUsers.picture(white, dark))
        Screens.settle { dialogButton(R.id.btnReport) != null }
        dialogButton(R.id.btnReport)!!.performClick()
        Screens.settle { dialogButton(R.id.btnSend) != null }
        dialogButton(R.id.btnSend)!!.performClick()
        assertEquals("Please write a message first", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editText).setText("It is me, new haircut")
        dialogButton(R.id.btnSend)!!.performClick()
        Screens.settle { VerificationRoutes.selfieReportOf(TestBackend.server, uid).isNotEmpty() }
        assertEquals("It is me, new haircut", VerificationRoutes.selfieReportOf(TestBackend.server, uid))
        ProfileScreens.waitFor<ProfileFragment>(activity)
    }

    /**
     * Face detection decides before anything is sent: no face, or a face that doesn't smile
     * (smiling probability 0.7 or less), asks again and gives the capture button back.
     */
    @Test
    fun noFaceOrNoSmileAsksAgainAndSendsNothing() {
        val camera = openCamera("9876517803", TestUsers.picture(white, dark)) { it.binding.getVerifiedTv }
        takeSelfie(camera, TestUsers.picture(white))
        Screens.settle { ShadowToast.getTextOfLatestToast() == "No face detected. Please try again." }
        assertEquals("No face detected. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(camera.binding.clickSelfieBtn.isClickable)
        takeSelfie(camera, TestUsers.picture(Color.rgb(170, 170, 170), white)) // mean brightness about 0.69
        Screens.settle { ShadowToast.getTextOfLatestToast() == "Please Smile :)" }
        assertEquals("Please Smile :)", ShadowToast.getTextOfLatestToast())
        assertTrue(camera.binding.clickSelfieBtn.isClickable)
        Screens.pass()
        assertEquals(View.GONE, camera.binding.profileBeingVerifiedLayout.visibility)
    }
}
