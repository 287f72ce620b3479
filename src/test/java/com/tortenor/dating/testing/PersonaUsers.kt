package com.tortenor.dating.testing

import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.persona.PersonaQuestions
import com.tortenor.dating.data.model.request.UpdatePersonaQuestionRequest
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.SecurePrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment

/** Users of the persona and music tests acting on their own devices (their own session tokens). */
object PersonaUsers {

    /** The user of [phone] signs in again by OTP, so later calls carry their tokens. */
    fun actAs(phone: String): String = runBlocking {
        val repository = UserRepository(AppDatabase(RuntimeEnvironment.getApplication()))
        repository.getOTP(phone)
        val login = repository.otpVerification(TestBackend.server.lastOtp(phone).toInt(), "fcm-token", phone)
        assertEquals(2, login.status)
        SecurePrefs.saveTokens(RuntimeEnvironment.getApplication(), login.jwtToken, login.refreshToken)
        login.uid
    }

    /** The signed-in user answers the questionnaire as its screens send it: choice [pick] on every page. */
    fun makePersona(uid: String, pick: Int = 0) = runBlocking {
        val repository = PersonaRepository()
        val q = repository.getPersonaQuestions(uid).data.personaQuestions
        fun <T> List<T>.picked(set: (T, String) -> T) = mapIndexed { i, it -> set(it, if (i == pick) "true" else "") }
        val answered = PersonaQuestions(
            q.destinations.picked { d, a -> d.copy(userAnswer = a) },
            q.foodPreferences.copy(cuisines = q.foodPreferences.cuisines.picked { c, a -> c.copy(userAnswer = a) }),
            q.personaPersonality.picked { p, a -> p.copy(userAnswer = a) },
            q.personaStyle.picked { s, a -> s.copy(userAnswer = a) },
            q.personalityQuestions.map { it.copy(options = it.options.picked { o, a -> o.copy(userAnswer = a) }) }
        )
        assertEquals(1, repository.updatePersonaQuestions(uid, UpdatePersonaQuestionRequest(answered)).status)
    }
}
