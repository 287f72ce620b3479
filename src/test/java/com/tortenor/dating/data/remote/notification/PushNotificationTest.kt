package com.tortenor.dating.data.remote.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.tortenor.dating.AppState
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.testing.ChatSockets
import com.tortenor.dating.testing.Device
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.chat.MessageListFragment
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message in the background becomes a notification; its tap opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aLikeNotificationOpensTheLikesScreen() {
        Device.startProviders()
        TortenorApplication.prefs.saveString("uid", TestUsers.registerWithPhoto("9876513001"))
        // The app is in the background: activities earlier tests started may still count as started.
        AppState.inForeground = false

        // FCM hands the message to the service.
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("action", "likeFragment")
                .addData("title", "New like")
                .addData("body", "Someone likes you")
                .build()
        )
        // a later push of another kind, shown beside it
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "matchFragment").addData("title", "New match").build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "New like" }
        assertEquals("Someone likes you", notification.extras.getString(Notification.EXTRA_TEXT))

        // The user taps the like one.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val activity = Screens.launch(tapped)
        val nav = activity.mainNavController
        Screens.settle { nav.currentDestination?.id == R.id.likeFragment }
        assertEquals(R.id.likeFragment, nav.currentDestination?.id)
        // the Home button leads home from it, though home is not behind it
        Screens.tap(activity.homeIv)
        Screens.settle { Screens.current(activity) is MainProfileFragment }
        assertTrue(Screens.current(activity) is MainProfileFragment)
    }

    /** In the foreground the push is also broadcast, to this app's own receivers only. */
    @Test
    fun aForegroundPushIsBroadcastToThisAppOnly() {
        AppState.inForeground = true
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "likeFragment").addData("title", "New like").build()
        )
        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.tortenor.dating.NOTIFICATION" }
        assertEquals("New like", sent.getStringExtra("title"))
        assertEquals(app.packageName, sent.`package`)
    }

    /** A chat push tapped opens the chat; either of its back buttons leads home, though home is not behind it. */
    @Test
    fun theBackButtonsOfAChatOpenedFromItsNotificationLeadHome() {
        val partner = TestUsers.registerWithPhoto("9876513031")
        Screens.signIn(TestUsers.registerWithPhoto("9876513032"))
        ChatSockets.useStandIn()
        AppState.inForeground = false
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "chatFragment").addData("title", "Asha").addData("receiverUid", partner).build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tapped = shadowOf(shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Asha" }.contentIntent).savedIntent
        for (back in listOf<(MessageListFragment) -> View>({ it.binding.backButton }, { it.binding.backIv })) {
            val activity = Screens.launch(tapped)
            Screens.settle { (Screens.current(activity) as? MessageListFragment)?.isResumed == true }
            Screens.tap(back(Screens.current(activity) as MessageListFragment))
            Screens.settle { Screens.current(activity) is MainProfileFragment }
            assertTrue(Screens.current(activity) is MainProfileFragment)
        }
    }

    /** A push of [action] comes while the app is in the background; the user taps its notification. */
    private fun tapBackgroundPush(action: String, title: String): MainActivity {
        AppState.inForeground = false
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", action).addData("title", title).build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return Screens.launch(shadowOf(shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == title }.contentIntent).savedIntent)
    }

    /** The "get verified" push opens the Profile tab, where verification starts. */
    @Test
    fun theVerificationPushOpensTheProfileTab() {
        Screens.signIn(TestUsers.registerWithPhoto("9876513041"))
        val activity = tapBackgroundPush("selfieVerification", "Get verified")
        Screens.settle { Screens.current(activity) is ProfileFragment }
        assertEquals(R.id.profileFragment, activity.mainNavController.currentDestination?.id)
    }

    /** The consultation push, tapped, opens the wellness page with the user's tarot token. */
    @Test
    fun theConsultationPushOpensThePageWithTheTarotToken() {
        Screens.signIn(TestUsers.registerWithPhoto("9876513051"))
        tapBackgroundPush("soulsway_direct", "Talk to an expert")
        val page = "https://wellness.example/?campaign=datingapp"
        var opened: String? = null
        Screens.settle {
            opened = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.dataString }.firstOrNull { it.startsWith(page) } ?: opened
            opened != null
        }
        assertEquals(3, opened!!.removePrefix(page).split('.').filter { it.isNotEmpty() }.size)
    }

    /**
     * A boost push tapped while the home screen shows opens the home screen anew. The push comes
     * once the grid shows its card: the card's endless zoom moves Robolectric's clock on some 6 s
     * in the step in which it is bound, which would end the pop-up's 3 s on screen unseen.
     */
    @Test
    fun aBoostPushTappedOnTheHomeScreenOpensItAgain() {
        DiscoveryUsers.register("9876513012", name = "Ravi", gender = "man", seeking = "woman")
        Screens.signIn(DiscoveryUsers.register("9876513011"))
        val activity = Screens.launch()
        val home = Screens.current(activity)
        assertTrue(home is MainProfileFragment)
        Screens.settle { (home as MainProfileFragment).binding.profilesRv.childCount > 0 }
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("action", "boostPopup").addData("title", "Boost now").build()
        )
        Screens.settle { activity.popupDialog?.isShowing == true }
        (activity.popupDialog!!.findViewById<View>(R.id.text06ed).parent as View).performClick()
        Screens.settle { Screens.current(activity).let { it is MainProfileFragment && it !== home && it.isResumed } }
        assertTrue(Screens.current(activity) is MainProfileFragment)
    }

    /** A new push token reaches the service for the signed-in user. */
    @Test
    fun aNewPushTokenIsStoredForTheSignedInUser() {
        val uid = TestUsers.registerWithPhoto("9876513021")
        Screens.signIn(uid)
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("fcm-rotated-13021")
        Screens.settle { TestBackend.server.firebaseTokenOf(uid) == "fcm-rotated-13021" }
        assertEquals("fcm-rotated-13021", TestBackend.server.firebaseTokenOf(uid))
    }
}
