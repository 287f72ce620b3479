package com.tortenor.dating.ui.fragment.registration

import android.view.View
import android.widget.EditText
import app.binding.CardDetailBinding
import app.binding.LoginFormBinding
import app.binding.ResultsBinding
import app.binding.UserDateWhomBinding
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SignInDevice
import com.tortenor.dating.testing.TestBackend
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.fragment.BaseFragment
import org.junit.Assert.assertEquals
import android.icu.util.Calendar
import com.tortenor.dating.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J07: a new number's OTP leads through the registration screens to a registered user. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val server = TestBackend.server

    @Test
    fun aNewNumberRegistersThroughTheScreensAndReachesTheAddPhotosScreen() {
        val activity = Screens.launch()
        SignInDevice.giveFcmToken("fcm-9876514301")
        signInByPhone(activity, "9876514301")
        assertEquals(R.id.userBasicDetailsFragment, destination(activity))

        val basic = binding<LoginFormBinding>(activity)
        basic.passwordInput.setText("Asha")
        val born = Calendar.getInstance().get(Calendar.YEAR) - 25 // by the device's clock, as the screen checks
        "1408$born".forEach { basic.emailInput.append(it.toString()) } // typed: the screen puts in the slashes
        basic.errorText.performClick() // a gender
        next(activity) { basic.continueBtn.performClick() }
        assertEquals(R.id.userDateWhomFragment, destination(activity))

        val whom = binding<UserDateWhomBinding>(activity)
        whom.maleBtn.performClick()
        next(activity) { whom.continueBtn.performClick() }
        assertEquals(R.id.userLookingForFragment, destination(activity))

        val goal = binding<CardDetailBinding>(activity)
        goal.row1.performClick()
        next(activity) { goal.continueBtn.performClick() }
        assertEquals(R.id.passionFragment, destination(activity))

        val passions = binding<ResultsBinding>(activity)
        listOf(passions.dateText, passions.captionText1, passions.captionText5).forEach { it.performClick() }
        next(activity) { passions.continueBtn.performClick() }

        assertEquals(R.id.addImageFragment, destination(activity))
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        val user = runBlocking { AppDatabase(activity).userDao().getUserById(uid)!! }
        assertEquals(listOf("Asha", "14/08/$born", "9876514301", "Leo"), listOf(user.displayName, user.dob, user.phone, user.zodiac))
        assertEquals(3, user.passion.size)
    }

    private fun destination(activity: MainActivity) = activity.mainNavController.currentDestination?.id

    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(activity: MainActivity): T = (Screens.current(activity) as BaseFragment<*>).binding as T

    private fun next(activity: MainActivity, action: () -> Unit) {
        val before = destination(activity)
        action()
        Screens.settle { destination(activity) != before }
    }

    private fun signInByPhone(activity: MainActivity, phone: String) {
        Screens.current(activity).requireView().findViewById<View>(R.id.emailLayout).performClick()
        Screens.settle { destination(activity) == R.id.mobileLoginRegistrationFragment }
        val screen = Screens.current(activity).requireView()
        screen.findViewById<EditText>(R.id.inputField).setText(phone)
        next(activity) { screen.findViewById<View>(R.id.continueBtn).performClick() }
        val code = server.lastOtp(phone)
        val otp = Screens.current(activity).requireView()
        listOf(R.id.nameField, R.id.emailField, R.id.phoneField, R.id.addressField).forEachIndexed { i, box ->
            otp.findViewById<EditText>(box).setText(code[i].toString())
        }
        next(activity) { otp.findViewById<View>(R.id.continueBtn).performClick() }
    }
}
