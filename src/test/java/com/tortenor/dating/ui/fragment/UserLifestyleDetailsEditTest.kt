package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lifestyle answers saved from the hub count towards my profile on return and are marked when the editor opens again. */
@RunWith(RobolectricTestRunner::class)
class UserLifestyleDetailsEditTest {

    @Test
    fun aLifestyleAnswerIsSavedAndCounted() {
        val activity = ProfileScreens.openEditHub("9876518009")
        Screens.current(activity).requireView().findViewById<View>(R.id.lifestyleTv).performClick()
        val screen = ProfileScreens.waitFor<UserLifestyleDetailsEditFragment>(activity).also { ProfileScreens.pause() }
        screen.binding.drinkingOption1.performClick()
        screen.binding.smokingOption3.performClick()
        screen.binding.petOption2.performClick()
        screen.binding.sleepingOption2.performClick()
        assertEquals("Save", screen.binding.secondaryActionButton.text.toString())
        screen.binding.secondaryActionButton.performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
        assertEquals("44% completed", ProfileScreens.completenessOnReturn(activity, "33% completed"))

        // the editor opens again with the saved answers marked
        Screens.tap((Screens.current(activity) as ProfileFragment).binding.socialLinksCard)
        ProfileScreens.waitFor<EditProfileFragment>(activity) { it.user != null }.requireView().findViewById<View>(R.id.lifestyleTv).performClick()
        val marked = activity.getDrawable(R.drawable.img_round_stroke_line)!!.constantState
        val again = ProfileScreens.waitFor<UserLifestyleDetailsEditFragment>(activity) { it.binding.drinkingOption1.background?.constantState == marked }
        assertEquals(listOf(marked, marked, marked, marked), listOf(again.binding.drinkingOption1, again.binding.smokingOption3, again.binding.petOption2, again.binding.sleepingOption2).map { it.background?.constantState })
        // its back card leads back to the edit hub
        Screens.tap(again.binding.actionCard)
        assertTrue(ProfileScreens.waitFor<EditProfileFragment>(activity).isResumed)
    }
}
