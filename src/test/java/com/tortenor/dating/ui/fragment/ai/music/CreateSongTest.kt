package com.tortenor.dating.ui.fragment.ai.music

import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.tortenor.dating.R
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.testing.MusicScreens
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.MusicRoutes
import unnamed.SongPlayPopupDialog

/** The create-song screen, opened from a song's player. */
@RunWith(RobolectricTestRunner::class)
class CreateSongTest {

    private lateinit var activity: MainActivity

    /** [credits] 0: the user has already made a song with their free credit. */
    private fun openCreateSong(singerPhone: String, phone: String, credits: Int = 1): Pair<CreateSongFragment, String> {
        MusicScreens.singer(singerPhone, "Happy", "dancing in the kitchen")
        val me = if (credits == 0) MusicScreens.singer(phone, "Chill", "my first song") else TestUsers.registerWithPhoto(phone)
        val (activity, home) = MusicScreens.openHome(me)
        this.activity = activity
        val player = MusicScreens.playRecommended(activity, home, "dancing in the kitchen")
        assertEquals("Create a song", player.binding.actionButton.text.toString())
        player.binding.actionButton.performClick()
        Screens.settle { (Screens.current(activity) as? CreateSongFragment)?.binding?.songCreditsTxt?.text == "$credits" }
        return Screens.current(activity) as CreateSongFragment to me
    }

    /** Mood, English and what the song says make the song with the user's free credit; it is the user's own song, and the pop-up shows it. */
    @Test
    fun aSongIsMadeFromMoodLanguageAndWords() {
        val (create, me) = openCreateSong("9876547301", "9876547302")
        create.binding.moodOfTheSongTxt.setText("Romantic")
        create.binding.optionTxt.performClick()
        create.binding.descriptionOfTheSongTxt.setText("Our Rainy Evenings")
        assertEquals(true, create.binding.createSongBtn.isEnabled)
        create.binding.createSongBtn.performClick()
        val own = { runBlocking { AiMusicRepository().getOwnSongList(me, 1, true) }.data.orEmpty() }
        Screens.settle { own().isNotEmpty() }
        assertEquals(listOf("Romantic" to "our rainy evenings"), own().map { it.mood to it.description })
        assertEquals(listOf("english"), own().map { it.language })
        // the "song made" pop-up plays it
        val popup = { create.childFragmentManager.findFragmentByTag("SongPopupDialog") as? SongPlayPopupDialog }
        Screens.settle { popup()?.view != null }
        assertEquals("Romantic", popup()!!.requireView().findViewById<TextView>(R.id.songMood).text.toString())
    }

    /** The language asked for in the add-language dialog is saved. */
    @Test
    fun theLanguageAskedForIsSaved() {
        val (create, me) = openCreateSong("9876547303", "9876547304")
        create.binding.creditsActionTxt.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.editTextLangauge).setText("Tamil")
        val add = dialog.findViewById<Button>(R.id.addBtn)
        assertEquals(true, add.isEnabled)
        add.performClick()
        Screens.settle { MusicRoutes.songLanguageOf(TestBackend.server, me) != null }
        assertEquals("Tamil", MusicRoutes.songLanguageOf(TestBackend.server, me))
    }

    /** With no AI-music credit left the service refuses the song: the screen says to come back later and no song is made. */
    @Test
    fun withNoCreditLeftNoSongIsMade() {
        val (create, me) = openCreateSong("9876547305", "9876547306", credits = 0)
        create.binding.moodOfTheSongTxt.setText("Happy")
        create.binding.optionTxt.performClick()
        create.binding.descriptionOfTheSongTxt.setText("one more song")
        create.binding.createSongBtn.performClick()
        Screens.settle { ShadowToast.getTextOfLatestToast()?.startsWith("Check back in a few minutes") == true }
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("Check back in a few minutes"))
        assertEquals(listOf("my first song"), runBlocking { AiMusicRepository().getOwnSongList(me, 1, true) }.data.orEmpty().map { it.description })
    }
}
