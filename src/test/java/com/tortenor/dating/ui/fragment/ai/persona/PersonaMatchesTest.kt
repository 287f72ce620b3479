package com.tortenor.dating.ui.fragment.ai.persona

import android.graphics.Color
import android.view.View
import databinding.PersonaMatchItemBinding
import app.binding.CardBinding
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.SharedSteps
import com.tortenor.dating.testing.PersonaUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.PersonaChatAdapter
import com.tortenor.dating.ui.adapter.PersonaMatchAdapter
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.utils.AppData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Persona matches, their personas' chat, and the Fii like. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PersonaMatchesTest {

    private lateinit var activity: MainActivity
    private lateinit var me: String

    /**
     * [other] (first choices, and a Fii like for the user when [otherLikes]) and the user (first
     * choices too) both have personas; the user opens the persona tab, which lists the matches.
     */
    private fun openMatches(phone: String, otherPhone: String, otherLikes: Boolean, gender: String = "woman"): Pair<ExploreMatchesPersonaFragment, String> {
        val other = TestUsers.registerWithPhoto(otherPhone, TestUsers.picture(Color.RED))
        PersonaUsers.makePersona(other)
        me = DiscoveryUsers.register(phone, gender = gender, seeking = if (gender == "man") "woman" else "man")
        if (otherLikes) {
            PersonaUsers.actAs(otherPhone)
            runBlocking { PersonaRepository().sendFiiLike(other, me, "", "like", "Adventurer") }
            PersonaUsers.actAs(phone)
        }
        PersonaUsers.makePersona(me)
        Screens.signIn(me)
        AppData.hasPersona = false
        activity = Screens.launch()
        Screens.settle { AppData.hasPersona && AppData.gender == gender }
        activity.personaIcon.performClick()
        Screens.settle { (Screens.current(activity) as? ExploreMatchesPersonaFragment)?.let { other in muids(it) } == true }
        return Screens.current(activity) as ExploreMatchesPersonaFragment to other
    }

    private fun muids(explore: ExploreMatchesPersonaFragment) =
        (explore.binding.matchesRecyclerView.adapter as PersonaMatchAdapter).matches.map { it.muid }

    /** The row of [uid] among the matches (other tests' personas are listed too). */
    private fun row(explore: ExploreMatchesPersonaFragment, uid: String): PersonaMatchItemBinding {
        val i = muids(explore).indexOf(uid)
        val list = explore.binding.matchesRecyclerView.apply { scrollToPosition(i) }
        return (SharedSteps.laidOut(list).findViewHolderForAdapterPosition(i) as PersonaMatchAdapter.PersonaViewHolder).binding
    }

    /** With a persona the tab lists the users whose personas share its likes; the Likes tab lists who Fii-liked me, whose chat shows their photo. */
    @Test
    fun thePersonaTabListsMatchesAndFiiLikes() {
        val (explore, other) = openMatches("9876547001", "9876547002", otherLikes = true)
        assertEquals("You both like Adventurer, Meet everyone, Planned ahead, Goa, Italian", row(explore, other).explanationText.text.toString())
        Screens.tap(explore.binding.likesTab)
        Screens.settle { explore.binding.idealPartnerRv.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, explore.binding.idealPartnerRv.visibility)
        assertEquals(other, (explore.binding.idealPartnerRv.adapter as com.tortenor.dating.ui.adapter.IdealPartnerAdapter).items[0].uid)
        Screens.tap(SharedSteps.laidOut(explore.binding.idealPartnerRv).getChildAt(0).findViewById(R.id.secondButton))
        Screens.settle { ((Screens.current(activity) as? PersonaConnectionFragment)?.binding as? CardBinding)?.avatarImage?.drawable != null }
    }

    /** A match's chat button opens the two personas' date conversation, made from their likes; its back returns to the matches. */
    @Test
    fun aMatchsChatShowsThePersonasDate() {
        val (explore, other) = openMatches("9876547003", "9876547004", otherLikes = false)
        Screens.tap(row(explore, other).actionButton)
        val messages = { ((Screens.current(activity) as? PersonaConnectionFragment)?.binding as? CardBinding)?.itemList?.adapter?.let { (it as PersonaChatAdapter).messages } }
        Screens.settle { messages()?.size == 3 }
        assertEquals("We both love Adventurer, Meet everyone, Planned ahead, Goa, Italian!", messages()!![2].message)
        assertEquals("Asha's Persona", ((Screens.current(activity) as PersonaConnectionFragment).binding as CardBinding).messageText.text.toString())
        Screens.tap(((Screens.current(activity) as PersonaConnectionFragment).binding as CardBinding).backLayout)
        Screens.settle { Screens.current(activity) is ExploreMatchesPersonaFragment }
    }

    /** Liking a match from its persona profile returns to the list; the other user's Fii likes now show me. */
    @Test
    fun aFiiLikeFromTheProfileReachesTheOtherUser() {
        val (explore, other) = openMatches("9876547005", "9876547006", otherLikes = false)
        Screens.tap(row(explore, other).likeButton)
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        (Screens.current(activity) as SingleSwipeProfileFragment).binding.fiiLikeButton.performClick()
        Screens.settle { Screens.current(activity) is ExploreMatchesPersonaFragment }
        assertEquals(true, Screens.current(activity) is ExploreMatchesPersonaFragment)
        Screens.settle { runBlocking { PersonaRepository().getPersonaList(me) }.data.matches.none { it.muid == other } }
        PersonaUsers.actAs("9876547006")
        val likes = runBlocking { PersonaRepository().getFiiLike(other) }.detailed
        assertEquals(listOf(me), likes.map { it.uid })
    }

    /** Persona matches stay locked for a man with no Fii unlocks: tapping one shows the unlock sheet, not the profile. */
    @Test
    fun aManWithoutUnlocksGetsTheUnlockSheet() {
        val (explore, other) = openMatches("9876547007", "9876547008", otherLikes = false, gender = "man")
        assertEquals(0, AppData.fiiList)
        Screens.tap(row(explore, other).likeButton)
        Screens.settle { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.postImage) != null }
        assertEquals(true, ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.postImage) != null)
        assertEquals("Unlock", ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.contentBtn)?.text.toString())
        assertEquals(true, Screens.current(activity) is ExploreMatchesPersonaFragment)
    }
}
