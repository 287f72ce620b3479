package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J66: a lifestyle answer saved from the hub counts towards my profile on return. */
@RunWith(RobolectricTestRunner::class)
class UserLifestyleDetailsEditTest {

    @Test
    fun aLifestyleAnswerIsSavedAndCounted() {
        val activity = ProfileScreens.openEditHub("9876518009")
        Screens.current(activity).requireView().findViewById<View>(R.id.lifestyleTv).performClick()
        val screen = ProfileScreens.waitFor<UserLifestyleDetailsEditFragment>(activity).also { ProfileScreens.pause() }
        screen.binding.drinkingOption1.performClick()
        screen.binding.secondaryActionButton.performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
        assertEquals("44% completed", ProfileScreens.completenessOnReturn(activity, "33% completed"))
    }
}
