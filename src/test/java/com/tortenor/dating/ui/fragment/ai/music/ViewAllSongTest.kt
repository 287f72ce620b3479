package com.tortenor.dating.ui.fragment.ai.music

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.testing.SharedSteps
import com.tortenor.dating.testing.MusicScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.adapter.SongFilterAdapter
import com.tortenor.dating.ui.adapter.UserOwnSongListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** All songs of a music-home section, filtered by mood. */
@RunWith(RobolectricTestRunner::class)
class ViewAllSongTest {

    /** "View all" of the recommended songs, filtered to one mood in the mood sheet, lists only that mood's songs. */
    @Test
    fun theMoodFilterListsOnlyThatMoodsSongs() {
        MusicScreens.singer("9876547101", "Romantic", "the night we met")
        MusicScreens.singer("9876547102", "Happy", "sunday pancakes")
        val (activity, home) = MusicScreens.openHome(TestUsers.registerWithPhoto("9876547103"))
        home.binding.hapticButton.performClick()
        Screens.settle { (Screens.current(activity) as? ViewAllSongFragment)?.moodList?.isNotEmpty() == true }
        val viewAll = Screens.current(activity) as ViewAllSongFragment
        assertEquals("recommended", viewAll.binding.labelText.text.toString())

        viewAll.binding.thumbnailImage.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val moods = SharedSteps.laidOut(sheet.findViewById<RecyclerView>(R.id.rvDynamic))
        val romantic = moods.findViewHolderForAdapterPosition(0) as SongFilterAdapter.CouponFilterViewHolder
        assertEquals("Romantic", romantic.nameText.text.toString())
        romantic.radioButton.performClick()
        sheet.findViewById<TextView>(R.id.close_btn).performClick()

        val songs = { (viewAll.binding.recyclerList.adapter as UserOwnSongListAdapter).songs }
        Screens.settle { songs().isNotEmpty() }
        assertEquals(setOf("Romantic"), songs().map { it.mood }.toSet())   // other tests' romantic songs may be listed too
        assertEquals(true, songs().any { it.description == "the night we met" })
    }

    /** The sheet's choice button clears the mood filter: closing it lists songs of every mood again. */
    @Test
    fun theChoiceButtonClearsTheMoodFilter() {
        MusicScreens.singer("9876547104", "Romantic", "letters in the rain")
        MusicScreens.singer("9876547106", "Happy", "a picnic for two")
        val me = MusicScreens.singer("9876547105", "Happy", "my own happy song")
        val (activity, home) = MusicScreens.openHome(me)
        home.binding.hapticButton.performClick()
        Screens.settle { (Screens.current(activity) as? ViewAllSongFragment)?.moodList?.isNotEmpty() == true }
        val viewAll = Screens.current(activity) as ViewAllSongFragment
        val songs = { (viewAll.binding.recyclerList.adapter as UserOwnSongListAdapter).songs }
        Screens.settle { songs().isNotEmpty() }
        assertEquals(listOf("my own happy song"), songs().map { it.description })

        viewAll.binding.thumbnailImage.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val moods = SharedSteps.laidOut(sheet.findViewById<RecyclerView>(R.id.rvDynamic))
        (moods.findViewHolderForAdapterPosition(0) as SongFilterAdapter.CouponFilterViewHolder).radioButton.performClick()
        assertEquals(true to "Romantic", viewAll.isFiltered to viewAll.filterType)
        assertEquals("Clear", sheet.findViewById<TextView>(R.id.choiceButton).text.toString())
        sheet.findViewById<android.view.View>(R.id.choiceButton).performClick()
        assertEquals(false, viewAll.isFiltered)
        assertEquals("all", viewAll.selectedFilter)
        sheet.findViewById<TextView>(R.id.close_btn).performClick()
        Screens.settle { songs().any { it.mood != "Romantic" } }
        assertEquals(true, songs().any { it.mood == "Happy" })
    }
}
