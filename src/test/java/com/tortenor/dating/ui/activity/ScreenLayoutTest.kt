package com.tortenor.dating.ui.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortenor.dating.R
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    /**
     * Each screen of the graph that opens signed in without arguments gives every wired control in
     * the nav host room and something to show. Left out: the screens that need arguments or
     * another screen's data to open (they crash without them).
     */
    @Test
    fun eachScreenOfTheGraphGivesItsWiredControlsRoom() {
        val needArguments = setOf(
            "otpVerificationFragment", "userBasicDetailsFragment", "userDateWhomFragment", "passionFragment",
            "singleSwipeProfileFragment", "loveQuoteeOnboardFragment", "loveQuoteeSendFragment", "messageListFragment",
            "mtDialogFragment", "tortenorMusicHomeFragment", "createSongFragment", "playMusicWithLyricsFragment",
            "playMusicWithProfileFragment", "sendMusicToUserFragment", "songPlayPopupDialog", "personaConnectionFragment"
        )
        DiscoveryUsers.register("9876519903", name = "Bela")
        Screens.signIn(DiscoveryUsers.register("9876519904"))
        val activity = Screens.launch()
        val nav = activity.mainNavController
        val found = nav.graph.map { activity.resources.getResourceEntryName(it.id) to it.id }.filter { it.first !in needArguments }
            .flatMap { (name, id) ->
                nav.popBackStack(R.id.mainProfileFragment, false)
                nav.navigate(id)
                var waited = 0
                Screens.settle { Screens.current(activity).isResumed && ++waited > 8 }
                faults(activity.findViewById(R.id.nav_host_fragment)).filter { it.startsWith("no room") }.map { "$name: $it" }
            }
        assertEquals(emptyList<String>(), found)
    }
}
