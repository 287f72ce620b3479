package com.tortenor.dating.ui.fragment.profile

import android.Manifest
import android.view.View
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J63: a voice note recorded on the hub's voice screen is uploaded and shown on the hub. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {

    @Test
    fun aRecordedVoiceNoteIsUploadedAndShownOnTheHub() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = ProfileScreens.openEditHub("9876518006")
        (Screens.current(activity) as EditProfileFragment).binding.recordVoiceNoteLayout.performClick()
        val voice = ProfileScreens.waitFor<VoiceNoteFragment>(activity).binding
        voice.micRecordLl.performClick()
        // the microphone's part: what the recorder wrote
        File(activity.externalCacheDir, "audiorecord.3gp").writeBytes(ByteArray(256) { it.toByte() })
        voice.micStopLl.performClick()
        voice.upload.performClick()
        val hub = ProfileScreens.waitFor<EditProfileFragment>(activity) { it.user?.voiceNote?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, hub.binding.voiceNoteLayout.visibility)
        assertEquals(View.GONE, hub.binding.recordVoiceNoteLayout.visibility)
    }
}
