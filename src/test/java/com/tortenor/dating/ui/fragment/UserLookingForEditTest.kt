package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.ProfileScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** What I'm looking for, then my passions, saved and shown when I come back. */
@RunWith(RobolectricTestRunner::class)
class UserLookingForEditTest {

    private fun openPassions(activity: MainActivity): PassionEditFragment {
        Screens.current(activity).requireView().findViewById<View>(R.id.passionsTv).performClick()
        return ProfileScreens.waitFor<PassionEditFragment>(activity).also { ProfileScreens.pause() }
    }

    /** Saving goes on to the passions screen, whose save returns to the hub; the editor opens again with the choice marked. */
    @Test
    fun whatImLookingForIsSavedAndLeadsToMyPassions() {
        val activity = ProfileScreens.openEditHub("9876518010")
        Screens.current(activity).requireView().findViewById<View>(R.id.lookingForTv).performClick()
        val screen = ProfileScreens.waitFor<UserLookingForEditFragment>(activity).also { ProfileScreens.pause() }
        // each row and the button say what they save
        assertEquals(listOf(R.string.casual, R.string.long_term, R.string.not_sure, R.string.short_term, R.string.layout_word_save).map { activity.getString(it) },
            with(screen.binding) { listOf(row1, row2, row3, row4) }.map { (it.getChildAt(0) as TextView).text.toString() } + screen.binding.continueBtn.text.toString())
        screen.binding.row2.performClick()
        screen.binding.continueBtn.performClick()
        ProfileScreens.waitFor<PassionEditFragment>(activity).also { ProfileScreens.pause() }.binding.continueBtn.performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
        Screens.current(activity).requireView().findViewById<View>(R.id.lookingForTv).performClick()
        val again = ProfileScreens.waitFor<UserLookingForEditFragment>(activity) { it.lookingFor.isNotEmpty() }
        assertEquals(activity.getString(R.string.long_term), again.lookingFor)
        // the saved choice's row is the marked one
        assertEquals(activity.getDrawable(R.drawable.selected_back)!!.constantState, again.binding.row2.background?.constantState)
    }

    /** A passion found by search and picked from the list */
    @Test
    fun aPassionFoundBySearchIsSaved() {
        val activity = ProfileScreens.openEditHub("9876518011")
        val screen = openPassions(activity)
        val beaches = activity.getString(R.string.outdoors_beaches)
        screen.binding.searchView.setQuery(beaches, false)
        screen.binding.listView.performItemClick(null, 0, 0)
        assertEquals(true, beaches in screen.selectedPassionKeys)
        screen.binding.continueBtn.performClick()
        ProfileScreens.waitFor<EditProfileFragment>(activity)
        assertEquals(true, beaches in openPassions(activity).selectedPassionKeys)
    }

    /** The list takes five passions; a sixth is refused with a toast. */
    @Test
    fun aSixthPassionFromTheListIsRefused() {
        val screen = openPassions(ProfileScreens.openEditHub("9876518015"))
        repeat(6) { screen.binding.listView.performItemClick(null, it, it.toLong()) }
        assertEquals(5, screen.selectedPassionKeys.size)
        assertEquals("You can select up to 10 interests only.", ShadowToast.getTextOfLatestToast())
    }
}
