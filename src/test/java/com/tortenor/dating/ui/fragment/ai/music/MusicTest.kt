package com.tortenor.dating.ui.fragment.ai.music

import com.tortenor.dating.R
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.testing.SharedSteps
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.RecommendedAndPopularSongListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AI music ("Tortenor Tunes"), opened from its in-app notification. */
@RunWith(RobolectricTestRunner::class)
class MusicTest {

    private lateinit var activity: MainActivity

    /** The tunes push while on the likes tab; the first time it shows the onboarding, whose button opens the home. */
    private fun openMusicHome(uid: String): TortenorMusicHomeFragment {
        Screens.signIn(uid)
        activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.likeFragment }
        SharedSteps.tapInAppPush(activity, "tunesFragment")
        Screens.settle { Screens.current(activity) is TortenorTunesOnboardFragment }
        (Screens.current(activity) as TortenorTunesOnboardFragment).binding.button.performClick()
        Screens.settle { Screens.current(activity) is TortenorMusicHomeFragment }
        return Screens.current(activity) as TortenorMusicHomeFragment
    }

    /** The home shows the user's AI-music credits and the songs other users made. */
    @Test
    fun theMusicHomeShowsCreditsAndOtherUsersSongs() {
        TestUsers.registerWithPhoto("9876517201").let { singer ->
            runBlocking { AiMusicRepository().createSong(singer, "our first trip to the hills", "Female", "english", "Romantic", "Girlfriend") }
        }
        val home = openMusicHome(TestUsers.registerWithPhoto("9876517202"))
        val recommended = { home.binding.recommendedRecycler.adapter as? RecommendedAndPopularSongListAdapter }
        Screens.settle { home.binding.musicCountText.text == "1" && recommended()?.songs?.isNotEmpty() == true }
        assertEquals("1", home.binding.musicCountText.text.toString())
        assertEquals(true, recommended()!!.songs.any { it.description == "our first trip to the hills" })
    }
}
