package com.tortenor.dating.ui.fragment.registration

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.viewmodel.shared.ImageViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A newly registered user adds two photos (checked by the photo checks) and an AI bio. */
@RunWith(RobolectricTestRunner::class)
class AddPhotosTest {

    private val server = TestBackend.server
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun twoCheckedPhotosAndTheAiBioCompleteTheProfile() {
        val database = AppDatabase(app)
        val uid = runBlocking { TestUsers.registerByPhone(UserRepository(database), "9876514501") }
        Screens.signIn(uid)
        val activity = Screens.launch()
        assertEquals(R.id.addImageFragment, activity.mainNavController.currentDestination?.id)
        val screen = (Screens.current(activity) as AddImageFragment).binding
        val checks = ViewModelProvider(activity)[ImageViewModel::class.java]
        Screens.settle { checks.awsResponse.value != null } // the photo-check keys

        var celebrityChecked = false // the nudity check's answer clears the celebrity check's, when it comes later
        checks.celebrityResult.observeForever { if (it != null) celebrityChecked = true }
        pick(activity, screen.innerBinding.image1, photo("first.png"))
        Screens.settle { celebrityChecked && checks.nudityResult.value != null }
        pick(activity, screen.innerBinding.image2, photo("second.png"))
        Screens.settle { screen.continueBtn.isEnabled }

        Screens.tap(screen.counterText) // the AI bio
        Screens.settle { screen.messageInput.text.isNotEmpty() }
        assertEquals("Asha, into Music, Travel, Food.", screen.messageInput.text.toString().replace(Regex(", \\d+,"), ","))
        screen.continueBtn.performClick()
        Screens.settle { activity.mainNavController.currentDestination?.id != R.id.addImageFragment }

        assertEquals(R.id.mainProfileFragment, activity.mainNavController.currentDestination?.id)
        val user = runBlocking { database.userDao().getUserById(uid)!! }
        assertEquals(2, user.profileImage.size)
        assertEquals(screen.messageInput.text.toString(), user.bio)
    }

    /** A picture the photo check finds no face in is taken out again; one photo is not enough to go on. */
    @Test
    fun aPhotoWithNoFaceIsRemovedAndOnePhotoIsNotEnough() {
        Screens.signIn(runBlocking { TestUsers.registerByPhone(UserRepository(AppDatabase(app)), "9876514502") })
        val activity = Screens.launch()
        val screen = (Screens.current(activity) as AddImageFragment).binding
        val checks = ViewModelProvider(activity)[ImageViewModel::class.java]
        Screens.settle { checks.awsResponse.value != null }

        ShadowToast.reset()
        pick(activity, screen.innerBinding.image1, photo("blank.png", face = false))
        Screens.settle { ShadowToast.getTextOfLatestToast() == "Upload image with a face!" } // the face check's answer
        assertEquals(View.VISIBLE, screen.innerBinding.imageAdd1.visibility) // the slot is empty again

        pick(activity, screen.innerBinding.image1, photo("only.png"))
        Screens.settle { screen.innerBinding.imageAdd1.visibility != View.VISIBLE && screen.continueBtn.isEnabled }
        screen.continueBtn.performClick()
        Screens.pass()
        assertEquals(R.id.addImageFragment, activity.mainNavController.currentDestination?.id)
    }

    /** A picture in the app's cache, where the image picker leaves the file it hands back; a blank one shows no face. */
    private fun photo(name: String, face: Boolean = true): File = File(app.cacheDir, name).apply {
        val picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { if (face) setPixel(8, 8, Color.RED) }
        outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps a photo slot, chooses the gallery, and plays the picker's answer: the picked file. */
    private fun pick(activity: MainActivity, slot: View, file: File) {
        Screens.tap(slot)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llGallery).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
