package com.tortenor.dating.ui.fragment.profile

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.data.repository.OfferNotificationRepository
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.testing.DiscoveryUsers
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.DiscoveryRoutes
import com.tortenor.dating.testing.TestBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortenor.dating.utils.LocationService
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.data.local.AppDatabase
import kotlinx.coroutines.runBlocking

/** The home grid shows the other users the stand-in holds, with their photos. */
@RunWith(RobolectricTestRunner::class)
class HomeGridTest {

    @Test
    fun theHomeGridShowsAnotherUsersCard() {
        val other = TestUsers.registerWithPhoto("9876515001", TestUsers.picture(Color.RED, Color.BLUE))
        Screens.signIn(TestUsers.registerWithPhoto("9876515002"))
        val activity = Screens.launch()
        assertEquals(R.id.mainProfileFragment, activity.mainNavController.currentDestination?.id)
        val home = Screens.current(activity) as MainProfileFragment
        Screens.settle { home.sharedViewModel.adapter!!.items.any { it.uid == other } && home.binding.profilesRv.childCount > 0 }
        assertTrue(home.sharedViewModel.adapter!!.items.any { it.uid == other })
        assertTrue(home.binding.profilesRv.childCount > 0)
        // the card shows the photo the user uploaded, fetched from the media host
        val photo = { home.binding.profilesRv.getChildAt(0)?.findViewById<ImageView>(R.id.primaryImage)?.drawable }
        Screens.settle { photo() != null }
        val corner = (photo() as BitmapDrawable).bitmap.getPixel(0, 0)
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60)
    }

    /** A user with no location shares the device's; the server gets it and the grid shows. */
    @Test
    fun sharingTheLocationShowsTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        val uid = DiscoveryUsers.register("9876515003", lat = "", long = "")
        Screens.signIn(uid)
        // the device: location on and granted; LocationService's last fix (it reads it from Play
        // services' fused provider, which Robolectric has not) where the service saves it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("latitude", "12.97").putString("longitude", "77.59").commit()
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        Screens.settle { home.binding.locationPermissionLl.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.profilesRv.visibility)

        home.binding.locationPermissionLl.findViewById<View>(R.id.allowLocationBtn).performClick()
        Screens.settle { home.binding.locationPermissionLl.visibility == View.GONE }
        assertEquals(View.VISIBLE, home.binding.profilesRv.visibility)
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(LocationService::class.java.name in services)
        val stored = { runBlocking { UserRepository(AppDatabase(app)).getUserNetwork(uid) }.user.let { it.latitude to it.longitude } }
        Screens.settle { stored() == ("12.97" to "77.59") }
        assertEquals("12.97" to "77.59", stored())
    }

    /** Until the device has saved a fix, home starts the location service but sends the server no made-up place. */
    @Test
    fun theStoredLocationStaysUntilTheDeviceHasOne() {
        val app = RuntimeEnvironment.getApplication()
        val uid = DiscoveryUsers.register("9876515007")
        Screens.signIn(uid)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Screens.launch()
        Screens.settle { generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == LocationService::class.java.name } }
        Screens.pass()
        val stored = runBlocking { UserRepository(AppDatabase(app)).getUserNetwork(uid) }.user
        assertEquals("18.52" to "73.85", stored.latitude to stored.longitude)
    }

    /** With a boost bought, the toolbar's boost button starts it on the server; home and profile count it down. */
    @Test
    fun theBoostButtonStartsABoost() {
        val uid = DiscoveryUsers.register("9876515005")
        DiscoveryRoutes.grant(TestBackend.server, uid, "boost", 1)
        Screens.signIn(uid)
        val activity = Screens.launch()
        Screens.settle { activity.boostCount == "1" }
        activity.boost.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.verify).performClick()
        Screens.settle { DiscoveryRoutes.credits(TestBackend.server, uid)["boost"] == "1" }
        assertEquals("1" to "0", DiscoveryRoutes.credits(TestBackend.server, uid).let { it["boost"] to it["boostCount"] })
        // the button shows the boost counting down, here and on the profile screen
        val timeLeft = Regex("00:(29|30):\\d\\d")
        Screens.settle { !activity.boost.isClickable && activity.boost.text.matches(timeLeft) }
        assertTrue(!activity.boost.isClickable && activity.boost.text.matches(timeLeft))
        Screens.tap(activity.profileIv)
        Screens.settle { (Screens.current(activity) as? ProfileFragment)?.binding?.boostTv?.text?.matches(timeLeft) == true }
        assertTrue((Screens.current(activity) as ProfileFragment).binding.boostTv.text.matches(timeLeft))
        // the activity ends as on a device: its view models clear, and the countdown's timer stops
        activity.viewModelStore.clear()
    }

    /** The grid comes a page (10) at a time; the next page follows as the grid is scrolled. */
    @Test
    fun theGridLoadsTheNextPage() {
        val others = (11..21).map { DiscoveryUsers.register("98765150$it") }   // the oldest first
        Screens.signIn(DiscoveryUsers.register("9876515022"))
        val activity = Screens.launch()
        val home = Screens.current(activity) as MainProfileFragment
        val items = { home.sharedViewModel.adapter!!.items.map { it.uid } }
        Screens.settle { others.all { it in items() } }
        assertTrue(others.all { it in items() })
        assertTrue(items().indexOf(others.first()) >= 10)   // the oldest of the eleven came with page 2
    }

    /** Without a boost or flash boost the boost button opens the premium dialog and starts nothing. */
    @Test
    fun withoutABoostTheButtonOpensThePremiumDialog() {
        val uid = DiscoveryUsers.register("9876515006")
        Screens.signIn(uid)
        val activity = Screens.launch()
        Screens.settle { home(activity).userViewModel.mtState.value != null }
        activity.boost.performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.banner_like_pager) != null)
        assertEquals("0", DiscoveryRoutes.credits(TestBackend.server, uid)["boost"])
    }

    private fun home(activity: MainActivity) = Screens.current(activity) as MainProfileFragment

    /** A like received is announced on the home screen, once: the app marks it seen on the server. */
    @Test
    fun aNewLikeIsAnnouncedOnTheHomeScreenOnce() {
        val app = RuntimeEnvironment.getApplication()
        val me = DiscoveryUsers.register("9876515031")
        val myTokens = SecurePrefs.getEncryptedPrefs(app).let { it.getString("access_token", "")!! to it.getString("refresh_token", "")!! }
        val fan = DiscoveryUsers.register("9876515032", name = "Chandra")
        runBlocking { UserRepository(AppDatabase(app)).sendRightSwipe(fan, me, "swipe", false, "") }
        SecurePrefs.saveTokens(app, myTokens.first, myTokens.second)
        Screens.signIn(me)
        Screens.launch()
        val texts = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d -> textsIn(d.window!!.decorView) } }
        Screens.settle { "You have 1 new likes" in texts() }
        assertTrue("You have 1 new likes" in texts())
        val status = { runBlocking { OfferNotificationRepository().getNotificationStatus(me) } }
        Screens.settle { status().likes.hasSeen }
        assertEquals(true to 0, status().likes.let { it.hasSeen to it.numberOfLikes })
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
