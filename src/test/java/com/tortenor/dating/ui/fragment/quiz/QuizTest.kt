package com.tortenor.dating.ui.fragment.quiz

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.repository.QuizRepository
import com.tortenor.dating.testing.SharedSteps
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vibe quiz, opened from its in-app notification, and its answers edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class QuizTest {

    private lateinit var activity: MainActivity

    /** Signs in, opens the quiz notification, starts the quiz and answers: true = left button. */
    private fun takeQuiz(phone: String, picks: List<Boolean>): String {
        val uid = TestUsers.registerWithPhoto(phone)
        Screens.signIn(uid)
        activity = Screens.launch()
        Screens.tap(activity.starIv) // the likes tab; the push comes while the user is there
        Screens.settle { activity.mainNavController.currentDestination?.id == R.id.likeFragment }
        SharedSteps.tapInAppPush(activity, "quiz")
        tapSheetButton()
        Screens.settle { (Screens.current(activity) as? QuizFragment)?.binding?.captionText?.text?.isNotEmpty() == true }
        val quiz = Screens.current(activity) as QuizFragment
        picks.forEachIndexed { i, left ->
            Screens.tap(if (left) quiz.binding.positiveButton else quiz.binding.negativeButton)
            Screens.settle { i == 4 || quiz.binding.messageText.text.toString() == "${i + 2}/05" }
        }
        // the answers are sent as the closing sheet shows; the user reads it before going on
        Screens.settle { runCatching { saved(uid) }.isSuccess }
        return uid
    }

    private fun tapSheetButton() = SharedSteps.tapSheetButton()

    private fun saved(uid: String) = runBlocking { QuizRepository().viewAnswers(uid).answer }

    /** Five answers, the last one sends them; the edit screen lists what the server saved. */
    @Test
    fun theQuizSendsTheFiveAnswersAndOpensTheEditScreen() {
        val uid = takeQuiz("9876517001", listOf(true, false, true, false, true))
        tapSheetButton()
        Screens.settle { Screens.current(activity) is QuizEditFragment && rows().adapter?.itemCount == 5 }
        assertEquals(listOf("Alone", "Emotions", "Creative", "Spontaneity", "Conversations"), saved(uid))
        assertEquals("Emotions", rows().getChildAt(1).findViewById<TextView>(R.id.answer).text.toString())
    }

    /** A row's other chip changes that answer on the server; the rest stay. */
    @Test
    fun editingAnAnswerSavesTheWholeListWithTheChange() {
        val uid = takeQuiz("9876517002", List(5) { true })
        tapSheetButton()
        Screens.settle { Screens.current(activity) is QuizEditFragment && rows().adapter?.itemCount == 5 }
        val row = rows().getChildAt(2)
        Screens.tap(row.findViewById(R.id.edit))
        assertEquals("Adventure", row.findViewById<AppCompatButton>(R.id.rightButton).text.toString())
        Screens.tap(row.findViewById<AppCompatButton>(R.id.rightButton))
        Screens.settle { saved(uid)[2] == "Adventure" }
        assertEquals(listOf("Alone", "Logic", "Adventure", "Stability", "Conversations"), saved(uid))
    }

    private fun rows(): RecyclerView = SharedSteps.laidOut(Screens.current(activity).requireView().findViewById(R.id.recyclerView))
}
