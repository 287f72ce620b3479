package com.tortenor.dating.testing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.viewmodel.MainProfileViewModel
import kotlinx.coroutines.job

/** The discovery tests' way to a profile page. */
object DiscoveryScreens {

    class Opened(val activity: MainActivity, val home: MainProfileFragment, val page: SingleSwipeProfileFragment)

    /** Signs in me, starts the app on the home grid and taps other's card: other's profile page. */
    fun openProfileOf(me: String, other: String): Opened {
        Screens.signIn(me)
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        val grid = home.binding.profilesRv
        // The grid and the next profiles' faces (which the page's no-likes sheet shows) come from two calls;
        // a tap before the faces arrive passes the page an empty list, and the home screen stops observing them.
        // The home asks for the faces only when its first look at the grid finds it empty; when the grid's
        // answer came first, none come: the wait ends once the home's calls have all answered (a step before).
        val calls = ViewModelProvider(activity)[MainProfileViewModel::class.java].viewModelScope.coroutineContext.job
        var answered = false
        Screens.settle {
            val shown = home.sharedViewModel.adapter!!.items.any { it.uid == other } && (home.nextProfileImages.isNotEmpty() || answered)
            answered = calls.children.none()
            shown
        }
        val position = home.sharedViewModel.adapter!!.items.indexOfFirst { it.uid == other }
        grid.scrollToPosition(position)
        Screens.settle { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        return Opened(activity, home, Screens.current(activity) as SingleSwipeProfileFragment)
    }
}
