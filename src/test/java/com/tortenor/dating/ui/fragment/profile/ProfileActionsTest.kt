package com.tortenor.dating.ui.fragment.profile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryScreens
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.remote.ServerUrls
import com.tortenor.dating.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import stubs.backend.DiscoveryRoutes

/**
 * A profile's page, opened from the home grid, and the like, reject,
 * super-like, block and report on it, its translation client, voice note and music link.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActionsTest {

    private val server = TestBackend.server

    private lateinit var activity: MainActivity
    private lateinit var home: MainProfileFragment
    private lateinit var me: String

    /** Signs in a new user (registered after [other]), opens the home grid and taps other's card. */
    private fun openProfileOf(other: String, meBy: String): SingleSwipeProfileFragment {
        me = DiscoveryUsers.register(meBy)
        val opened = DiscoveryScreens.openProfileOf(me, other)
        activity = opened.activity
        home = opened.home
        return opened.page
    }

    private fun SingleSwipeProfileFragment.button(id: Int) = binding.swipeActionsLayout.findViewById<View>(id)

    /** The card opens the profile's page with its name and age, and the view is recorded. */
    @Test
    fun aCardOpensTheProfilePage() {
        val other = DiscoveryUsers.register("9876515101", name = "Bela")
        val page = openProfileOf(other, "9876515102")
        Screens.settle { page.binding.nameAgeText.text.startsWith("Bela") }
        assertEquals("Bela, 26", page.binding.nameAgeText.text.toString())
        Screens.settle { me in DiscoveryRoutes.viewersOf(server, other) }
        assertTrue(me in DiscoveryRoutes.viewersOf(server, other))
    }

    /** Like sends the like, spends a like credit and takes the card off the grid. */
    @Test
    fun likeSendsTheLikeAndRemovesTheCard() {
        val other = DiscoveryUsers.register("9876515111", name = "Bela")
        val page = openProfileOf(other, "9876515112")
        Screens.settle { page.binding.likeLimitText.text == "25" }
        page.button(R.id.likeButton).performClick()
        Screens.settle { DiscoveryRoutes.likesFrom(server, me).isNotEmpty() }
        assertEquals(listOf("$other:false:"), DiscoveryRoutes.likesFrom(server, me))
        assertFalse(home.sharedViewModel.adapter!!.items.any { it.uid == other })
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertTrue(Screens.current(activity) is MainProfileFragment)
    }

    /** Reject sends the reject and takes the card off the grid. */
    @Test
    fun rejectSendsTheRejectAndRemovesTheCard() {
        val other = DiscoveryUsers.register("9876515121", name = "Bela")
        val page = openProfileOf(other, "9876515122")
        page.button(R.id.rejectButton).performClick()
        Screens.settle { DiscoveryRoutes.actionsOf(server, me).isNotEmpty() }
        assertEquals(listOf("reject:$other"), DiscoveryRoutes.actionsOf(server, me))
        assertFalse(home.sharedViewModel.adapter!!.items.any { it.uid == other })
    }

    /** Super-like opens the super-like sheet; it sends a super-like with its message, paid from the credit. */
    @Test
    fun superLikeIsSentFromItsSheet() {
        val other = DiscoveryUsers.register("9876515131", name = "Bela", photo = TestUsers.picture(Color.BLUE))
        val page = openProfileOf(other, "9876515132")
        Screens.settle { page.binding.superLikeLimitText.text == "1" }
        page.button(R.id.superLikeButton).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Bela", sheet.findViewById<TextView>(R.id.name_text)!!.text.toString())
        sheet.findViewById<EditText>(R.id.superlike_message)!!.setText("Coffee?")
        // sent by its own button, still shown once the other user's photo has come
        val photo = sheet.findViewById<ImageView>(R.id.profile_image)!!
        Screens.settle { photo.drawable != null }
        Screens.settle { !photo.isLayoutRequested }
        Screens.tap(sheet.findViewById<AppCompatButton>(R.id.btn_send_superlike)!!)
        Screens.settle { DiscoveryRoutes.likesFrom(server, me).isNotEmpty() }
        assertEquals(listOf("$other:true:Coffee?"), DiscoveryRoutes.likesFrom(server, me))
        assertEquals("0", DiscoveryRoutes.credits(server, me)["freeSuperLike"])
    }

    /** The profile's sheet blocks it; the card leaves the grid. */
    @Test
    fun theSheetBlocksTheProfile() {
        val other = DiscoveryUsers.register("9876515141", name = "Bela")
        val page = openProfileOf(other, "9876515142")
        page.binding.popUpButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.btn_block)!!.performClick()
        Screens.settle { DiscoveryRoutes.actionsOf(server, me).isNotEmpty() }
        assertEquals(listOf("block:$other"), DiscoveryRoutes.actionsOf(server, me))
        assertFalse(sheet.isShowing)
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertFalse(home.sharedViewModel.adapter!!.items.any { it.uid == other })
    }

    /** A preset reason on the profile's sheet reports it with that reason; the card leaves the grid. */
    @Test
    fun aReasonOnTheSheetReportsTheProfile() {
        val other = DiscoveryUsers.register("9876515151", name = "Bela")
        val page = openProfileOf(other, "9876515152")
        page.binding.popUpButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val reason = sheet.findViewById<TextView>(R.id.photos_reason)!!
        reason.performClick()
        Screens.settle { DiscoveryRoutes.actionsOf(server, me).isNotEmpty() }
        assertEquals(listOf("report:$other:${reason.text}"), DiscoveryRoutes.actionsOf(server, me))
        assertFalse(sheet.isShowing)
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertFalse(home.sharedViewModel.adapter!!.items.any { it.uid == other })
    }

    /** The page builds its Cloud Translation client with the server's key, at the setting's endpoint. */
    @Test
    fun thePageBuildsItsTranslationClientFromTheServersKey() {
        val other = DiscoveryUsers.register("9876515161", name = "Bela")
        val page = openProfileOf(other, "9876515162")
        Screens.settle { page.translationResult != null }
        val options = page.translationResult!!.options
        assertEquals(DiscoveryRoutes.gcpKey(server), options.apiKey)
        assertEquals(ServerUrls.translate, options.host)
    }

    /** The voice note plays; the music link opens in the video app and its thumbnail is found. */
    @Test
    fun theVoiceNotePlaysAndTheMusicLinkOpens() {
        val app = RuntimeEnvironment.getApplication()
        val other = DiscoveryUsers.register("9876515171", name = "Bela")
        val link = "https://www.youtube.com/watch?v=dQw4w9WgXcQ"
        DiscoveryRoutes.setSounds(server, other, "note1.m4a", link)
        // the device: the voice note's audio, and an app that opens video links
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${ServerUrls.media}/voice/note1.m4a"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val videoApp = ComponentName("video.app", "video.app.Player")
        shadowOf(app.packageManager).addActivityIfNotPresent(videoApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(videoApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val page = openProfileOf(other, "9876515172")
        Screens.settle { page.binding.voiceNoteLayout.visibility == View.VISIBLE }
        page.binding.voiceNoteButton.performClick()
        Screens.settle { page.mediaPlayer!!.isPlaying }

        page.binding.musicButton.performClick()
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)
        assertEquals("https://img.youtube.com/vi/dQw4w9WgXcQ/0.jpg", page.userViewModel.thumbnailUrl.value)
        // viewing it leaves the viewer's own music link alone
        assertEquals("", runBlocking { UserRepository(AppDatabase(app)).getUserNetwork(me) }.user.musicLink)
    }
}
