package com.tortenor.dating.ui.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tortenor.dating.R
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.testing.Device
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.SettingsScreens
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.ContactsAdapter
import com.tortenor.dating.ui.fragment.profile.MainProfileFragment
import com.tortenor.dating.ui.fragment.registration.OnBoardingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings and the account, each from the app's start through its screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** The settings' log-out button ends the session and leaves for the welcome screen. */
    @Test
    fun logOutFromSettingsEndsOnTheWelcomeScreen() {
        val activity = SettingsScreens.openSettings("9876528010")
        (Screens.current(activity) as SettingsFragment).binding.secondButton.performClick()
        Screens.settle { SettingsScreens.at(activity) == R.id.onBoardingFragment }
        assertEquals(R.id.onBoardingFragment, SettingsScreens.at(activity))
        assertEquals("", TortenorApplication.prefs.prefs.getString("uid", null))
        // the next start asks the user to sign in again
        assertEquals(R.id.userLoginRegistrationFragment, SettingsScreens.at(Screens.launch()))
    }

    /** Opening settings fetches the user's settings from the server and keeps them on the device. */
    @Test
    fun openingSettingsKeepsTheServersSettings() {
        val activity = SettingsScreens.openSettings("9876528071")
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        val dao = AppDatabase(activity).settingsDao()
        Screens.settle { runBlocking { dao.getSetting(uid) } != null }
        val settings = runBlocking { dao.getSetting(uid) }
        assertEquals("en", settings?.language)
        assertEquals(false, (Screens.current(activity) as SettingsFragment).binding.freezeAccountSwitch.isChecked)
    }

    /** The settings' page rows open WebViewActivity with their links. */
    @Test
    fun theSettingsPageRowsOpenTheirLinks() {
        val activity = SettingsScreens.openSettings("9876528076")
        val screen = Screens.current(activity) as SettingsFragment
        val rows = mapOf(
            screen.binding.tenthOptionText to "https://app.example/terms.html",
            screen.binding.seventhOptionText to "https://app.example/privacy.html",
            screen.binding.fourthOptionText to "https://dating-app.example/community.html",
            screen.binding.firstOptionText to "https://dating.example",
        )
        for ((row, link) in rows) {
            row.performClick()
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(link, page.getStringExtra("link"))
        }
    }

    /** The share row hands the app's Play Store link to a share sheet. */
    @Test
    fun theShareRowSendsTheStoreLink() {
        val activity = SettingsScreens.openSettings("9876528077")
        (Screens.current(activity) as SettingsFragment).binding.ninthOptionText.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=com.tortenor.dating"))
    }

    /** The contact row writes to support with the user's uid and name. */
    @Test
    fun theContactRowWritesToSupport() {
        val activity = SettingsScreens.openSettings("9876528078")
        Device.installMailApp()
        (Screens.current(activity) as SettingsFragment).binding.fifthOptionText.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        assertTrue(mail.data.toString().contains("to=support@mail.example"))
        assertTrue(mail.data!!.schemeSpecificPart.contains(uid))
        assertTrue(mail.data!!.schemeSpecificPart.contains("Name: Asha"))
    }

    /** Freezing the account in settings puts the home grid behind the frozen panel. */
    @Test
    fun freezingTheAccountHidesTheHomeGrid() {
        val activity = SettingsScreens.openSettings("9876528072")
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        val screen = Screens.current(activity) as SettingsFragment
        Screens.settle { screen.suppressToggle }
        screen.binding.freezeAccountSwitch.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_freeze_account).performClick()
        val users = AppDatabase(activity).userDao()
        Screens.settle { runBlocking { users.getUserById(uid) }?.freezeAccount == true }
        val home = Screens.launch()
        val grid = Screens.current(home) as MainProfileFragment
        Screens.settle { grid.binding.frozenMessage.text.isNotEmpty() }
        assertEquals(View.VISIBLE, grid.binding.contentLayout.visibility)
        assertEquals("Hi Asha, your account is frozen, so others cannot see your profile.", grid.binding.frozenMessage.text.toString())
    }

    /** The freeze switch changes the account only when its dialog is confirmed, both ways. */
    @Test
    fun theFreezeSwitchActsOnlyOnConfirmation() {
        val activity = SettingsScreens.openSettings("9876528172")
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        val screen = Screens.current(activity) as SettingsFragment
        val switch = screen.binding.freezeAccountSwitch
        val users = AppDatabase(activity).userDao()
        val settings = AppDatabase(activity).settingsDao()
        Screens.settle { screen.suppressToggle }
        switch.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals(false, switch.isChecked)
        switch.performClick()
        assertEquals("Freeze | Cancel", dialogWords())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_freeze_account).performClick()
        // both of the freeze's answers written (a late settings answer would undo the unfreeze below)
        Screens.settle {
            runBlocking { users.getUserById(uid)?.freezeAccount == true && settings.getSetting(uid)?.freezeAccount == true }
        }
        assertEquals(true, switch.isChecked)
        switch.performClick()
        assertEquals("Unfreeze | Cancel", dialogWords())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_freeze_account).performClick()
        Screens.settle {
            runBlocking { users.getUserById(uid)?.freezeAccount == false && settings.getSetting(uid)?.freezeAccount == false }
        }
        assertEquals(false, runBlocking { users.getUserById(uid) }?.freezeAccount)
        assertEquals(false, runBlocking { settings.getSetting(uid) }?.freezeAccount)
    }

    /** The freeze dialog's confirm and cancel words. */
    private fun dialogWords() = listOf(R.id.btn_freeze_account, R.id.btn_cancel)
        .joinToString(" | ") { ShadowDialog.getLatestDialog().findViewById<TextView>(it).text }

    /** Settings, then its delete row, to the delete-account screen. */
    private fun openDeleteAccount(phone: String): DeleteAccountFragment {
        val activity = SettingsScreens.openSettings(phone)
        (Screens.current(activity) as SettingsFragment).binding.firstButton.performClick()
        Screens.settle { Screens.current(activity) is DeleteOrFreezeSelectionFragment }
        Screens.current(activity).requireView().findViewById<View>(R.id.deleteOption).performClick()
        Screens.settle { Screens.current(activity) is DeleteAccountFragment }
        return Screens.current(activity) as DeleteAccountFragment
    }

    /**
     * Deleting the account with one of the listed reasons removes it on the server and on the
     * device, and the app starts again at the welcome screen.
     */
    @Test
    fun deletingTheAccountRemovesItEverywhere() {
        val screen = openDeleteAccount("9876528079")
        val activity = screen.requireActivity() as MainActivity
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        assertEquals(activity.getString(R.string.reason), screen.binding.reasonText.text.toString())
        screen.binding.reasonText.performClick()
        val reasons = ShadowDialog.getLatestDialog() as BottomSheetDialog
        reasons.findViewById<View>(R.id.clDeleteReason2)!!.performClick()
        assertEquals(activity.getString(R.string.delete_reason_break), screen.binding.reasonText.text.toString())
        screen.binding.continueBtn.performClick()
        Screens.settle { Screens.current(activity) is OnBoardingFragment }
        assertTrue(Screens.current(activity) is OnBoardingFragment)
        assertEquals("", TortenorApplication.prefs.prefs.getString("uid", null))
        assertEquals(null, runBlocking { AppDatabase(activity).userDao().getUserById(uid) })
    }

    /** Without a reason the server keeps the account, and so does the device. */
    @Test
    fun anAccountIsNotDeletedWithoutAReason() {
        val screen = openDeleteAccount("9876528179")
        val activity = screen.requireActivity() as MainActivity
        val uid = TortenorApplication.prefs.prefs.getString("uid", null)!!
        screen.binding.continueBtn.performClick()
        Screens.settle { screen.deleteAccountViewModel.errorMessage.value != null }
        assertEquals(R.id.deleteAccountFragment, SettingsScreens.at(activity))
        assertEquals(uid, TortenorApplication.prefs.prefs.getString("uid", null))
        assertEquals(uid, runBlocking { AppDatabase(activity).userDao().getUserById(uid) }?.uid)
    }

    /** The block-contacts row lists the phone's contacts by name, once reading them is allowed. */
    @Test
    fun theBlockContactsRowListsThePhonesContacts() {
        val phone = Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        phone.insert(Phone.CONTENT_URI, ContentValues().apply { put(Phone.DISPLAY_NAME, "Ravi"); put(Phone.NUMBER, "9000000002") })
        phone.insert(Phone.CONTENT_URI, ContentValues().apply { put(Phone.DISPLAY_NAME, "Meera"); put(Phone.NUMBER, "9000000001") })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = SettingsScreens.openSettings("9876528075")
        (Screens.current(activity) as SettingsFragment).binding.thirdOptionText.performClick()
        Screens.settle { (Screens.current(activity) as? BlockContactsFragment)?.binding?.itemList?.adapter?.itemCount == 2 }
        val list = (Screens.current(activity) as BlockContactsFragment).binding.itemList.adapter as ContactsAdapter
        assertEquals(listOf("Meera", "Ravi"), list.contacts.map { it.name })
    }
}

/** The phone's contacts as the device's contacts provider serves them: phone rows, queried with SQL. */
class PhoneContacts : ContentProvider() {
    private val rows = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE phone (${Phone.DISPLAY_NAME} TEXT, ${Phone.NUMBER} TEXT)")
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        rows.query("phone", projection, selection, selectionArgs, null, null, sortOrder)
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        rows.insert("phone", null, values)
        return uri
    }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
