package com.tortenor.dating.ui.fragment.profile

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The edit-profile hub and the edits made on it, saved and counted on return. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun theDashboardOpensTheEditHubWithMyProfile() {
        val activity = ProfileScreens.openEditHub("9876518003")
        val hub = Screens.current(activity) as EditProfileFragment
        assertEquals("", hub.binding.musicLinkEdittext.text.toString())
        assertEquals(View.VISIBLE, hub.binding.recordVoiceNoteLayout.visibility)
        assertEquals(View.GONE, hub.binding.voiceNoteLayout.visibility)
    }

    @Test
    fun aYouTubeLinkShowsItsThumbnailAndIsSaved() {
        val activity = ProfileScreens.openEditHub("9876518004")
        val hub = Screens.current(activity) as EditProfileFragment
        hub.binding.musicLinkEdittext.setText("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        hub.binding.musicLinkEdittext.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(View.VISIBLE, hub.binding.videoThumbnail.visibility)
        Screens.settle { hub.userViewModel.musicLinkUpdate.value != null } // the server's answer to the save
        assertEquals("44% completed", ProfileScreens.completenessOnReturn(activity, "33% completed"))
    }

    /** A link that names no YouTube video shows no thumbnail and is not saved. */
    @Test
    fun aLinkThatIsNotYouTubeIsNotSaved() {
        val activity = ProfileScreens.openEditHub("9876518014")
        val hub = Screens.current(activity) as EditProfileFragment
        hub.binding.musicLinkEdittext.setText("https://music.example/song/42")
        hub.binding.musicLinkEdittext.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(View.GONE, hub.binding.videoThumbnail.visibility)
        assertEquals(true, hub.userViewModel.invalidUrl.value)
        ProfileScreens.pause()
        activity.onBackPressedDispatcher.onBackPressed()
        val dashboard = ProfileScreens.waitFor<ProfileFragment>(activity) { it.binding.profileProgressTv.text.isNotEmpty() }
        ProfileScreens.pause()
        assertEquals("33% completed", dashboard.binding.profileProgressTv.text.toString())
    }

    @Test
    fun theLanguagesIKnowAreSaved() {
        val activity = ProfileScreens.openEditHub("9876518005")
        Screens.current(activity).requireView().findViewById<View>(R.id.languagesKnownTv).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val english = sheet.findViewById<LinearLayout>(R.id.languagesKnownList).getChildAt(0) as CheckBox
        assertEquals("English", english.text.toString())
        english.performClick()
        sheet.findViewById<View>(R.id.languagesKnownDone).performClick()
        Screens.settle { activity.userViewModel.knownLanguageUpdate.value != null } // the server's answer to the save
        assertEquals("44% completed", ProfileScreens.completenessOnReturn(activity, "33% completed"))
    }
}
