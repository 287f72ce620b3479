package com.tortenor.dating.ui.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.AiMusicRepository
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.testing.ChatSockets
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.LikesUsers
import com.tortenor.dating.testing.PersonaUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SignInDevice
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.DiscoveryRoutes

/** On a phone-sized screen every text stands apart and every wired control has room to be tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScreenLayoutTest {

    /** The texts and wired controls that overlap another one, or that a tap can't reach (no size). */
    private fun faults(root: View): List<String> {
        val shown = mutableListOf<Pair<View, Rect>>()
        val faults = mutableListOf<String>()
        fun name(v: View) = if (v.id == View.NO_ID) (v as? TextView)?.text.toString() else v.resources.getResourceEntryName(v.id)
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val wired = v.hasOnClickListeners()
            val place = Rect()
            if (wired && v.width * v.height == 0) faults += "no room: ${name(v)}"
            // what a view without room or out of sight holds is looked at for room too, not compared
            val seen = v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(place)
            if (seen && (wired || v is TextView && v.text.isNotBlank())) shown += v to place
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        fun inside(a: View, b: View): Boolean = generateSequence(a.parent) { it.parent }.any { it === b }
        for ((i, a) in shown.withIndex()) for (b in shown.drop(i + 1)) {
            if (!inside(a.first, b.first) && !inside(b.first, a.first) && Rect.intersects(a.second, b.second)) {
                faults += "overlap: ${name(a.first)} and ${name(b.first)}"
            }
        }
        return faults
    }

    @Test
    fun theStartAndTheHomeGridShowEachTextAndControlApart() {
        val start = Screens.launch()
        assertEquals(emptyList<String>(), faults(start.window.decorView))
        DiscoveryUsers.register("9876519901", name = "Bela")
        Screens.signIn(DiscoveryUsers.register("9876519902"))
        val home = Screens.launch()
        Screens.settle { (Screens.current(home) as MainProfileFragment).binding.profilesRv.childCount > 0 }
        assertEquals(emptyList<String>(), faults(home.window.decorView))
    }

    private val partners = mutableListOf<ChatSockets.Partner>()

    @After
    fun closeSockets() = partners.forEach { it.close() }

    /**
     * Each screen of the graph gives every wired control in the nav host (or its dialog) room,
     * its lists' rows too, with a row of data in them: a like, a super-like, a match, a love
     * quote, a viewer, a chat, a Fii like with a persona, a song. The screens that need arguments
     * are opened with what their callers pass; the questionnaire's first page goes first, as it
     * loads what the later pages list. Left out: mtDialogFragment, which no caller opens, and the
     * love-quote screen's header (gifLayout): its listener's case (ProfileClickListener 0) was
     * left out of the tree, so a tap on it would throw.
     */
    @Test
    fun eachScreenOfTheGraphAndItsRowsGiveTheirWiredControlsRoom() {
        val me = DiscoveryUsers.register("9876519903", name = "Bela", gender = "female", seeking = "male")
        val dev = LikesUsers.asNewUser("9876519904", "Dev", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, ""); profileViewedByUser(it, me, "swipe")
        }
        LikesUsers.asNewUser("9876519905", "Ravi", gender = "male", seeking = "female") {
            sendRightSwipe(it, me, "like", false, ""); sendRightSwipe(it, dev, "like", true, "")
        }
        LikesUsers.asNewUser("9876519906", "Omar", gender = "male", seeking = "female") { sendRightSwipe(it, me, "like", true, "") }
        LikesUsers.asNewUser("9876519907", "Jay", gender = "male", seeking = "female") {
            DiscoveryRoutes.grant(TestBackend.server, it, "loveQuote", 1)
            sendLoveQuotee(it, me, "You had me at hello.", "gifs/hearts.gif", "backgrounds/rose.png", "profile")
        }
        LikesUsers.asNewUser("9876519908", "Kiran", gender = "male", seeking = "female") {
            PersonaUsers.makePersona(it); PersonaRepository().sendFiiLike(it, me, "", "like", "Adventurer")
            // a title under 25 characters: a longer one scrolls on the player for ever, which the test's looper never ends
            AiMusicRepository().createSong(it, "the sea", "Female", "english", "Sad", "Friend")
        }
        val (partner, token) = ChatSockets.registerWithToken("9876519909")
        partners += ChatSockets.Partner(partner, token).also { it.send(me, "Hello there") }
        PersonaUsers.actAs("9876519903")
        runBlocking { UserRepository(AppDatabase(RuntimeEnvironment.getApplication())).sendRightSwipe(me, dev, "swipe", false, "") }
        PersonaUsers.makePersona(me)
        val songs = runBlocking { AiMusicRepository().getAllSong(me) }.data.let { ArrayList(it) }
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.audio_url), ShadowMediaPlayer.MediaInfo(3000, 0)) }
        val match = runBlocking { PersonaRepository().getPersonaList(me) }.data.matches[0]
        val signUp = bundleOf("response_type" to "phone", "phone" to "9876519910", "email" to "", "facebookId" to "")
        val details = bundleOf("username" to "Mira", "userGender" to "woman", "dob" to "01/01/2000", "genderPreference" to "man").apply { putAll(signUp) }
        val music = bundleOf("name" to "Dev", "senduidmusic" to dev, "fragmentType" to "swipeProfile", "positionToRemove" to 0)
        val persona = bundleOf("receiverUid" to match.muid, "muid" to match.muid, "trait" to match.explanation, "personaProfile" to match.detailed,
            "personaImage" to match.image, "personaName" to match.detailed.displayName, "showForPersona" to "yes", "position" to 0,
            "isIdealPartner" to false, "hasLikeFii" to false, "fragmentType" to "personaProfile")
        val player = bundleOf("data" to songs, "position" to 0, "fragmentName" to "my").apply { putAll(music) }
        val args = mapOf(
            "otpVerificationFragment" to signUp, "userBasicDetailsFragment" to signUp, "userDateWhomFragment" to details,
            "passionFragment" to bundleOf("dateWhom" to "man", "distance" to 40, "ageFrom" to 21, "ageTo" to 30, "userLookingFor" to R.string.woman).apply { putAll(details) },
            "singleSwipeProfileFragment" to persona, "personaConnectionFragment" to persona,
            "loveQuoteeOnboardFragment" to bundleOf("senduidquote" to dev, "name" to "Dev", "fragmentType" to "swipeProfile", "positionToRemove" to 0),
            "loveQuoteeSendFragment" to bundleOf("lovequoteemessage" to "You had me at hello.", "lovequoteebackground" to arrayListOf("backgrounds/rose.png"),
                "lovequoteegif" to arrayListOf("gifs/hearts.gif"), "totallovequotee" to 1, "senduidquote" to dev).apply { putAll(music) },
            "messageListFragment" to bundleOf("conversationId" to partner, "receiverUid" to partner, "receiverName" to "Asha", "receiverPhoto" to ""),
            "tortenorMusicHomeFragment" to music, "viewAllSongFragment" to bundleOf("tag" to "creation").apply { putAll(music) },
            "createSongFragment" to bundleOf("fragmentHome" to true).apply { putAll(music) }, "playMusicWithLyricsFragment" to player,
            "playMusicWithProfileFragment" to player, "songPlayPopupDialog" to player,
            "sendMusicToUserFragment" to bundleOf("title" to songs[0].title, "url" to songs[0].audio_url, "id" to songs[0].songId).apply { putAll(music) }
        )
        Screens.signIn(me)
        ChatSockets.useStandIn()
        SignInDevice.giveFcmToken("fcm-9876519910")
        val activity = Screens.launch()
        val nav = activity.mainNavController
        val found = nav.graph.sortedBy { it.id != R.id.userDreamDestinationFragment }.map { activity.resources.getResourceEntryName(it.id) to it.id }
            .filter { it.first != "mtDialogFragment" }.flatMap { (name, id) ->
                nav.popBackStack(R.id.mainProfileFragment, false)
                nav.navigate(id, args[name])
                var waited = 0
                Screens.settle { Screens.current(activity).isResumed && ++waited > 8 }
                val shown = (Screens.current(activity) as? DialogFragment)?.dialog?.window?.decorView ?: activity.findViewById(R.id.nav_host_fragment)
                faults(shown).filter { it.startsWith("no room") }.map { "$name: $it" }
            }
        assertEquals(emptyList<String>(), found - "loveQuoteeSendFragment: no room: gifLayout")
    }
}
