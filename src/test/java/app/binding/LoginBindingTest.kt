package app.binding

import android.view.LayoutInflater
import databinding.UserLoginRegistrationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The login screen's binding over its layout, and the numeric resource ids the code uses. */
@RunWith(RobolectricTestRunner::class)
class LoginBindingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loginScreenBindingFindsEveryView() {
        // inflate throws if the layout lacks any view the binding looks up.
        val binding = UserLoginRegistrationBinding.inflate(LayoutInflater.from(app), null, false)

        listOf(
            binding.googleLayout, binding.facebookLayout, binding.emailLayout, binding.termsText,
            binding.helpText, binding.logoImage, binding.divider
        ).forEach { assertNotNull(it) }
        assertSame(binding.root, binding.googleLayout.parent)
    }

    @Test
    fun numericIdsInTheCodeNameTheirResources() {
        // MainActivity sets its content view by number; the swipe screen's binding looks its back
        // button up by number.
        assertEquals("layout/activity_main", app.resources.getResourceName(2131558428).substringAfter(':'))
        assertEquals("id/backButton", app.resources.getResourceName(2131362297).substringAfter(':'))
    }
}
