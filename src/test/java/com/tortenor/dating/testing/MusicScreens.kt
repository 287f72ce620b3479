package com.tortenor.dating.testing

import com.tortenor.dating.R
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.RecommendedAndPopularSongListAdapter
import com.tortenor.dating.ui.fragment.ai.music.PlayMusicWithLyricsFragment
import com.tortenor.dating.ui.fragment.ai.music.TortenorMusicHomeFragment
import com.tortenor.dating.ui.fragment.ai.music.TortenorTunesOnboardFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals

/** The AI-music screens as the user reaches them: the tunes push, its onboarding, the music home. */
object MusicScreens {

    /** A registered user who has made a song of [mood] about [about] (with their free credit). */
    fun singer(phone: String, mood: String, about: String): String = TestUsers.registerWithPhoto(phone).also { uid ->
        assertEquals(1, runBlocking { AiMusicRepository().createSong(uid, about, "Female", "english", mood, "Girlfriend") }.status)
    }

    /** The tunes push while on the likes tab; the onboarding's button opens the music home. */
    fun openHome(uid: String): Pair<MainActivity, TortenorMusicHomeFragment> {
        Screens.signIn(uid)
        val activity = Screens.launch()
        Screens.tap(activity.starIv)
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.likeFragment }
        SharedSteps.tapInAppPush(activity, "tunesFragment")
        Screens.settle { Screens.current(activity) is TortenorTunesOnboardFragment }
        (Screens.current(activity) as TortenorTunesOnboardFragment).binding.button.performClick()
        Screens.settle { Screens.current(activity) is TortenorMusicHomeFragment }
        return activity to Screens.current(activity) as TortenorMusicHomeFragment
    }

    /** On the music home, a tap on the recommended song about [about] opens its player. */
    fun playRecommended(activity: MainActivity, home: TortenorMusicHomeFragment, about: String): PlayMusicWithLyricsFragment {
        val songs = { (home.binding.recommendedRecycler.adapter as? RecommendedAndPopularSongListAdapter)?.songs.orEmpty() }
        Screens.settle { songs().any { it.description == about } }
        val at = songs().indexOfFirst { it.description == about }
        val list = home.binding.recommendedRecycler.apply { scrollToPosition(at) }
        SharedSteps.laidOut(list).findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        Screens.settle { Screens.current(activity) is PlayMusicWithLyricsFragment }
        return Screens.current(activity) as PlayMusicWithLyricsFragment
    }
}
