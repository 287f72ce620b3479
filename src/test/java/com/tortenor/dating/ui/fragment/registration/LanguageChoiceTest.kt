package com.tortenor.dating.ui.fragment.registration

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.testing.Device
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Back from the login screen to the onboarding intro, on to the language screen, pick one (the last tapped, marked). */
@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {

    private val server = TestBackend.server // the stand-in the splash and login screens call
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theOnboardingButtonLeadsToTheLanguageScreenWhichStoresThePickedLanguage() {
        Device.startProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav: NavController = activity.mainNavController
        settle(nav) { it != R.id.splashScreenFragment }
        assertEquals(R.id.userLoginRegistrationFragment, nav.currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        settle(nav) { it == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, nav.currentDestination?.id)

        val start = shownFragment(activity).requireView().findViewById<TextView>(R.id.actionButton)
        assertEquals("Get started", start.text.toString())
        start.performClick()
        settle(nav) { it == R.id.languageSelectionFragment }
        assertEquals(R.id.languageSelectionFragment, nav.currentDestination?.id)
        assertEquals("en", settings().getString("Language", null))

        val screen = shownFragment(activity).requireView()
        val rows = screen.findViewById<RecyclerView>(R.id.languageRecyclerView)
        val layOut = {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
        }
        layOut()
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // தமிழ், "tam"
        layOut()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // বাংলা, "bn"
        layOut()
        // the tapped row shows its flag, the others the plain earth
        val flag = { position: Int -> rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.flag).background.constantState }
        assertEquals(activity.getDrawable(R.drawable.bengali_flag)!!.constantState, flag(2))
        val earth = activity.getDrawable(R.drawable.language_earth)!!.constantState
        assertEquals(listOf(earth, earth), listOf(flag(0), flag(4)))
        screen.findViewById<View>(R.id.skipButton).performClick()
        settle(nav) { it != R.id.languageSelectionFragment }

        assertEquals("bn", settings().getString("Language", null))
        assertEquals(R.id.userLoginRegistrationFragment, nav.currentDestination?.id)
        // The next screen's BaseFragment.onCreate applied the choice and cleared the flag.
        assertEquals("bn", shownFragment(activity).resources.configuration.locales[0].language)
        assertEquals("", settings().getString("LanguageChange", null))
    }

    private fun settings() = app.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    private fun shownFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun settle(nav: NavController, done: (Int?) -> Boolean) = Screens.settle { done(nav.currentDestination?.id) }
}
