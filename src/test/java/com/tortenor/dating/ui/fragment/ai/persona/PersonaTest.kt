package com.tortenor.dating.ui.fragment.ai.persona

import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonaQuestions
import com.tortenor.dating.data.model.request.UpdatePersonaQuestionRequest
import com.tortenor.dating.data.repository.PersonaRepository
import com.tortenor.dating.testing.SharedSteps
import com.tortenor.dating.ui.adapter.DreamDestinationsAdapter
import com.tortenor.dating.testing.Screens
import com.tortenor.dating.testing.TestUsers
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.utils.AppData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's persona, from the bottom bar's persona button. */
@RunWith(RobolectricTestRunner::class)
class PersonaTest {

    private lateinit var activity: MainActivity

    /** The tab is tapped once the home has answered whether a persona exists (after [beforeTap]). */
    private fun openPersonaTab(uid: String, beforeTap: () -> Unit = {}): PersonaTutorialFragment {
        Screens.signIn(uid)
        AppData.hasPersona = true
        activity = Screens.launch()
        Screens.settle { !AppData.hasPersona }
        beforeTap()
        activity.personaIcon.performClick()
        Screens.settle { Screens.current(activity) is PersonaTutorialFragment }
        return Screens.current(activity) as PersonaTutorialFragment
    }

    /** The questionnaire answered as the persona screens send it: the first choice everywhere. */
    private fun answerQuestionnaire(uid: String) = runBlocking {
        val repository = PersonaRepository()
        val q = repository.getPersonaQuestions(uid).data.personaQuestions
        fun <T> List<T>.firstPicked(pick: (T, String) -> T) = mapIndexed { i, it -> pick(it, if (i == 0) "true" else "") }
        val answered = PersonaQuestions(
            q.destinations.firstPicked { d, a -> d.copy(userAnswer = a) },
            q.foodPreferences.copy(cuisines = q.foodPreferences.cuisines.firstPicked { c, a -> c.copy(userAnswer = a) }),
            q.personaPersonality.firstPicked { p, a -> p.copy(userAnswer = a) },
            q.personaStyle.firstPicked { s, a -> s.copy(userAnswer = a) },
            q.personalityQuestions.map { it.copy(options = it.options.firstPicked { o, a -> o.copy(userAnswer = a) }) }
        )
        assertEquals(1, repository.updatePersonaQuestions(uid, UpdatePersonaQuestionRequest(answered)).status)
    }

    /**
     * With no persona yet the tutorial opens the questionnaire; its first page lists the
     * service's dream destinations, and picking one records the answer and enables Next.
     */
    @Test
    fun withNoPersonaTheTutorialOpensTheQuestionnaire() {
        val tutorial = openPersonaTab(TestUsers.registerWithPhoto("9876517102"))
        Screens.settle { tutorial.binding.actionButton.text == activity.getString(R.string.persona_already_created) }
        tutorial.binding.actionButton.performClick()
        Screens.settle { (Screens.current(activity) as? UserDreamDestinationFragment)?.destinationsAdapter?.itemCount == 3 }
        val page = Screens.current(activity) as UserDreamDestinationFragment
        val list = SharedSteps.laidOut(page.binding.itemList)
        val row = (list.findViewHolderForAdapterPosition(1) as DreamDestinationsAdapter.ViewHolder).binding
        assertEquals("Ladakh", row.titleText.text.toString())
        row.rootLayout.performClick()
        Screens.settle { page.destinationsAdapter.currentList[1].userAnswer == "true" }
        val answers = page.destinationsAdapter.currentList.map { it.userAnswer }
        assertEquals(listOf("", "true", ""), answers)
        assertEquals(true, page.binding.actionButton.isClickable)
        assertEquals("Next", page.binding.actionButton.text.toString())
    }

    /** A persona just made (the questionnaire done in this session) is shown with what its answers said; its button goes back to the start. */
    @Test
    fun aReadyPersonaOpensFromThePersonaTabWithItsTraits() {
        val uid = TestUsers.registerWithPhoto("9876517101")
        val tutorial = openPersonaTab(uid) { answerQuestionnaire(uid) }
        Screens.settle { tutorial.binding.actionButton.text == activity.getString(R.string.persona_ready) }
        tutorial.binding.actionButton.performClick()
        Screens.settle { (Screens.current(activity) as? MeetYourPersona)?.binding?.footer?.text?.contains("Goa") == true }
        val persona = Screens.current(activity) as MeetYourPersona
        assertEquals("Asha, 26", persona.binding.username.text.toString().replace(Regex("\\d+$"), "26"))
        assertEquals("Travel: Goa", persona.binding.footer.text.toString())
        assertEquals("Culinary: Italian", persona.binding.description.text.toString())
        assertEquals("Personality: Adventurer, Meet everyone, Planned ahead", persona.binding.rating.text.toString())
        assertEquals("Done", persona.binding.actionButton.text.toString())
        persona.binding.actionButton.performClick()
        Screens.settle { Screens.current(activity) is PersonaTutorialFragment }
        assertEquals(R.id.personaTutorialFragment, activity.mainNavController.currentDestination?.id)
    }
}
