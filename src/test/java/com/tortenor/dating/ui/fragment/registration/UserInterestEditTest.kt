package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An interest picked on the interests edit screen is saved and counted in my profile's completeness. */
@RunWith(RobolectricTestRunner::class)
class UserInterestEditTest {

    @Test
    fun aPickedInterestIsSavedAndCounted() {
        // the app language the onboarding stores; labels are sent as shown
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("Language", "en").commit()
        val activity = ProfileScreens.openEditHub("9876518012")
        Screens.current(activity).requireView().findViewById<View>(R.id.interestsTv).performClick()
        val screen = ProfileScreens.waitFor<UserInterestEditFragment>(activity).also { ProfileScreens.pause() }
        // saving takes one of each: a platform, a music genre and a game
        with(screen.binding) {
            listOf(chipsFlow to "Netflix", tagsFlow to "Jazz", extrasFlow to "Cricket").forEach { (flow, tag) ->
                flow.children.filterIsInstance<TextView>().first { it.tag == tag }.performClick()
            }
        }
        assertEquals("Save", screen.binding.submitButton.text.toString())
        screen.binding.submitButton.performClick()
        // the screen fetches the completeness anew once the interests are saved
        Screens.settle { screen.userViewModel.profileCompleteness.value?.complete == 44 }
        assertEquals(44, screen.userViewModel.profileCompleteness.value?.complete)
    }
}
