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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.icu.util.Calendar
import com.tortenor.dating.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new number's OTP leads through the registration screens to a registered user. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val server = TestBackend.server

    @Test
    fun aNewNumberRegistersThroughTheScreensAndReachesTheAddPhotosScreen() {
        val activity = toBasicDetails("9876514301")
        val born = basicDetails(activity, "Asha")
        val basicContinue = binding<LoginFormBinding>(activity).continueBtn
        assertEquals(activity.getString(R.string.layout_word_continue), basicContinue.text.toString())
        next(activity) { Screens.tap(basicContinue) }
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

    /** The basic details go on only with a name, a full date of birth and a gender. */
    @Test
    fun continueNeedsAName() {
        val activity = toBasicDetails("9876514302")
        val basic = binding<LoginFormBinding>(activity)
        basicDetails(activity, "")
        assertFalse(basic.continueBtn.isEnabled)
        basic.passwordInput.setText("Asha")
        assertTrue(basic.continueBtn.isEnabled)
    }

    /** With fewer than three passions Continue registers nothing; the third one lets it through. */
    @Test
    fun fewerThanThreePassionsRegisterNothing() {
        val activity = toBasicDetails("9876514303")
        basicDetails(activity, "Ravi")
        next(activity) { binding<LoginFormBinding>(activity).continueBtn.performClick() }
        binding<UserDateWhomBinding>(activity).femaleBtn.performClick()
        next(activity) { binding<UserDateWhomBinding>(activity).continueBtn.performClick() }
        binding<CardDetailBinding>(activity).row2.performClick()
        next(activity) { binding<CardDetailBinding>(activity).continueBtn.performClick() }
        val passions = binding<ResultsBinding>(activity)
        listOf(passions.dateText, passions.captionText1).forEach { it.performClick() }

        passions.continueBtn.performClick()
        Screens.pass()
        assertEquals(R.id.passionFragment, destination(activity))
        // no user stored (a 401 before any session clears the uid to "": the app's logout)
        assertTrue(TortenorApplication.prefs.prefs.getString("uid", null).isNullOrEmpty())

        passions.captionText5.performClick()
        next(activity) { passions.continueBtn.performClick() }
        assertEquals(R.id.addImageFragment, destination(activity))
    }

    /** A wrong code leaves the user on the OTP screen with the boxes emptied for another try. */
    @Test
    fun aWrongCodeIsRefused() {
        val activity = Screens.launch()
        SignInDevice.giveFcmToken("fcm-9876514304")
        enterNumber(activity, "9876514304")
        val code = server.lastOtp("9876514304").toInt()
        enterCode(activity, ((code + 1) % 10000).toString().padStart(4, '0'), refused = true)
        val boxes = { listOf(R.id.nameField, R.id.emailField, R.id.phoneField, R.id.addressField)
            .map { Screens.current(activity).requireView().findViewById<EditText>(it).text.toString() } }
        Screens.settle { boxes() == listOf("", "", "", "") } // the refusal, then the boxes cleared a second later

        assertEquals(R.id.otpVerificationFragment, destination(activity))
        assertEquals(listOf("", "", "", ""), boxes())
    }

    private fun toBasicDetails(phone: String): MainActivity {
        val activity = Screens.launch()
        SignInDevice.giveFcmToken("fcm-$phone")
        enterNumber(activity, phone)
        enterCode(activity, server.lastOtp(phone))
        assertEquals(R.id.userBasicDetailsFragment, destination(activity))
        return activity
    }

    /** Types the name and a date of birth and picks a gender; gives the year of birth. */
    private fun basicDetails(activity: MainActivity, name: String): Int {
        val basic = binding<LoginFormBinding>(activity)
        basic.passwordInput.setText(name)
        val born = Calendar.getInstance().get(Calendar.YEAR) - 25 // by the device's clock, as the screen checks
        "1408$born".forEach { basic.emailInput.append(it.toString()) } // typed: the screen puts in the slashes
        basic.errorText.performClick() // a gender
        return born
    }

    private fun destination(activity: MainActivity) = activity.mainNavController.currentDestination?.id

    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(activity: MainActivity): T = (Screens.current(activity) as BaseFragment<*>).binding as T

    private fun next(activity: MainActivity, action: () -> Unit) {
        val before = destination(activity)
        action()
        Screens.settle { destination(activity) != before }
    }

    private fun enterNumber(activity: MainActivity, phone: String) {
        Screens.current(activity).requireView().findViewById<View>(R.id.emailLayout).performClick()
        Screens.settle { destination(activity) == R.id.mobileLoginRegistrationFragment }
        val screen = Screens.current(activity).requireView()
        screen.findViewById<EditText>(R.id.inputField).setText(phone)
        next(activity) { screen.findViewById<View>(R.id.continueBtn).performClick() }
    }

    private fun enterCode(activity: MainActivity, code: String, refused: Boolean = false) {
        val otp = Screens.current(activity).requireView()
        listOf(R.id.nameField, R.id.emailField, R.id.phoneField, R.id.addressField).forEachIndexed { i, box ->
            otp.findViewById<EditText>(box).setText(code[i].toString())
        }
        if (refused) otp.findViewById<View>(R.id.continueBtn).performClick()
        else next(activity) { otp.findViewById<View>(R.id.continueBtn).performClick() }
    }
}
