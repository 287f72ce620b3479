package com.tortenor.dating.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.SettingsRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.testing.TestUsers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The discovery preferences, through PreferenceViewModel and SettingsRepository. */
@RunWith(RobolectricTestRunner::class)
class PreferenceViewModelTest {

    private val database = AppDatabase(RuntimeEnvironment.getApplication())
    private val viewModel = PreferenceViewModel(SettingsRepository(database))

    @Test
    fun preferencesSetAreTheOnesReadBack() {
        val uid = runBlocking { TestUsers.registerByPhone(UserRepository(database), "9876500201") }

        viewModel.setPreference("24", "32", mutableListOf(2, 5), "40", "women", arrayListOf("Music"), true, uid)
        assertEquals(1, await(viewModel.genericResponseView).status)
        viewModel.getPreference(uid)

        val stored = await(viewModel.preferenceView).data
        assertEquals(listOf("24", "32", "40", "women"), listOf(stored.ageFrom, stored.ageTo, stored.distanceUpto, stored.interestedToSee))
        assertEquals(listOf(2, 5), stored.compatibility)
        assertEquals(listOf("Music"), stored.passion)
    }

    @Test
    fun anotherUsersPreferencesAreRefusedWithAnError() {
        runBlocking { TestUsers.registerByPhone(UserRepository(database), "9876500202") }

        viewModel.getPreference("someone-else")

        assertNotNull(await(viewModel.errorMessage))
    }

    private fun <T> await(data: LiveData<T>): T {
        repeat(3000) { // a minute: the stand-in answers late on a busy machine
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value came")
    }
}
