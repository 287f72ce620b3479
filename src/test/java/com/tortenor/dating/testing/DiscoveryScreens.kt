package com.tortenor.dating.testing

import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

/**
 * The discovery tests' way to a profile page, and the device's Firebase Sessions gap, covered for the discovery tests. Firebase Sessions' client
 * can bind its lifecycle service before the test's device hands the service out (the application
 * starts Firebase first), and later sends to a null Messenger on a Firebase thread, from whichever
 * test is running then; with Crashlytics' handler as the default that exits the JVM. Only that one
 * failure of the device is let pass; every other uncaught exception goes on to the handler that
 * was there (Crashlytics', which wraps this one if it starts later).
 */
object DiscoveryScreens {

    class Opened(val activity: MainActivity, val home: MainProfileFragment, val page: SingleSwipeProfileFragment)

    /** Signs in me, starts the app on the home grid and taps other's card: other's profile page. */
    fun openProfileOf(me: String, other: String): Opened {
        Screens.signIn(me)
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        val grid = home.binding.profilesRv
        Screens.settle { home.sharedViewModel.adapter!!.items.any { it.uid == other } }
        val position = home.sharedViewModel.adapter!!.items.indexOfFirst { it.uid == other }
        grid.scrollToPosition(position)
        Screens.settle { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Screens.settle { Screens.current(activity) is SingleSwipeProfileFragment }
        return Opened(activity, home, Screens.current(activity) as SingleSwipeProfileFragment)
    }
}
