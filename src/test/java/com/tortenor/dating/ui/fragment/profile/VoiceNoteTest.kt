package com.tortenor.dating.ui.fragment.profile

import android.Manifest
import android.view.View
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A voice note recorded on the hub's voice screen is uploaded and shown on the hub. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {

    init {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    private fun recordAndUpload(activity: MainActivity): EditProfileFragment {
        (Screens.current(activity) as EditProfileFragment).binding.recordVoiceNoteLayout.performClick()
        val voice = ProfileScreens.waitFor<VoiceNoteFragment>(activity).binding
        Screens.tap(voice.micRecordLl)
        // the microphone's part: what the recorder wrote
        File(activity.externalCacheDir, "audiorecord.3gp").writeBytes(ByteArray(256) { it.toByte() })
        Screens.settle { voice.micStopLl.width > 0 } // the stop button shows in the record button's place
        Screens.tap(voice.micStopLl)
        voice.upload.performClick()
        return ProfileScreens.waitFor<EditProfileFragment>(activity) { it.user?.voiceNote?.isNotEmpty() == true }
    }

    @Test
    fun aRecordedVoiceNoteIsUploadedAndShownOnTheHub() {
        val hub = recordAndUpload(ProfileScreens.openEditHub("9876518006"))
        assertEquals(View.VISIBLE, hub.binding.voiceNoteLayout.visibility)
        assertEquals(View.GONE, hub.binding.recordVoiceNoteLayout.visibility)
    }

    /** Removing it clears it on the server too: the dashboard no longer counts it. */
    @Test
    fun aDeletedVoiceNoteNoLongerCounts() {
        val activity = ProfileScreens.openEditHub("9876518013")
        val hub = recordAndUpload(activity)
        hub.binding.deleteVoiceNoteButton.performClick()
        assertEquals(View.VISIBLE, hub.binding.recordVoiceNoteLayout.visibility)
        Screens.settle { hub.userViewModel.voiceNoteUpdate.value != null } // the server's answer to the removal
        assertEquals("33% completed", ProfileScreens.completenessOnReturn(activity, "44% completed"))
    }
}
