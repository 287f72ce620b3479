package com.tortenor.dating.ui.fragment

import android.view.View
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.OtherGenderAdapter
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The basic details edit, and a non-binary gender picked from it, saved and shown again. */
@RunWith(RobolectricTestRunner::class)
class UserBasicDetailsEditTest {

    private fun openBasicDetails(activity: MainActivity): UserBasicDetailsEditFragment {
        Screens.current(activity).requireView().findViewById<View>(R.id.basicDetailsTv).performClick()
        return ProfileScreens.waitFor<UserBasicDetailsEditFragment>(activity) { it.gender.isNotEmpty() }
    }

    private fun save(activity: MainActivity, screen: UserBasicDetailsEditFragment) {
        screen.requireView().findViewById<View>(R.id.saveBasicDetails).performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
    }

    @Test
    fun myHomeTownIsSavedAndShownWhenIComeBack() {
        val activity = ProfileScreens.openEditHub("9876518007")
        val screen = openBasicDetails(activity)
        screen.binding.jobInput.setText("Pune")
        save(activity, screen)
        assertEquals("Pune", openBasicDetails(activity).binding.jobInput.text.toString())
    }

    @Test
    fun aGenderPickedOnTheOtherGenderScreenIsSaved() {
        val activity = ProfileScreens.openEditHub("9876518008")
        openBasicDetails(activity).binding.otherButton.performClick()
        val list = ProfileScreens.waitFor<OtherGenderFragment>(activity).binding.itemList
        Screens.settle { list.childCount > 0 }
        Screens.tap((list.findViewHolderForAdapterPosition(0) as OtherGenderAdapter.OtherGenderViewHolder).container)
        val back = ProfileScreens.waitFor<UserBasicDetailsEditFragment>(activity) { it.gender == "Agender" }
        assertEquals("Agender", back.binding.otherButton.text.toString())
        save(activity, back)
        assertEquals("Agender", openBasicDetails(activity).gender)
    }
}
