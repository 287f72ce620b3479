package com.tortenor.dating.ui.fragment.ai.music

import com.tortenor.dating.data.model.response.GetOwnSongData
import com.tortenor.dating.testing.MusicScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.adapter.SimilarSongListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A song played with its lyrics, and songs of the same mood. */
@RunWith(RobolectricTestRunner::class)
class PlayMusicWithLyricsTest {

    /** The player shows the tapped song's title, lyrics and mood, and lists the other songs of its mood. */
    @Test
    fun theTappedSongPlaysWithItsLyricsAndSimilarSongs() {
        MusicScreens.singer("9876547201", "Chill", "slow mornings with you")
        MusicScreens.singer("9876547202", "Chill", "stargazing on the roof")
        val (activity, home) = MusicScreens.openHome(TestUsers.registerWithPhoto("9876547203"))
        val player = MusicScreens.playRecommended(activity, home, "slow mornings with you")
        assertEquals("A chill song for my girlfriend", player.binding.labelText.text.toString())
        assertEquals("For my girlfriend:\nslow mornings with you", player.binding.statusText.text.toString())
        assertEquals("Chill", player.binding.infoText.text.toString())
        val similar = { (player.binding.recyclerView.adapter as? SimilarSongListAdapter)?.songList.orEmpty() }
        Screens.settle { similar().any { it.description == "stargazing on the roof" } }
        assertEquals(setOf("Chill"), similar().map(GetOwnSongData::mood).toSet())
    }
}
