/*
 * Runs a paged personality questionnaire in which each page is one question, answered by choosing
 * a single option. Questions arrive from the shared activity-scoped view model and are copied into
 * the adapter's list. When an option is picked, the answer is written both into that list and back
 * into the view model's response LiveData. Page changes drive the progress bar, the page label and
 * whether the next button is active. When the send result arrives, it navigates on and clears the
 * result.
 */
package com.tortenor.dating.ui.fragment.ai.persona

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.activity.ViewActionClickListener
import com.tortenor.dating.ui.adapter.PersonalityQuestionsAdapter
import com.tortenor.dating.ui.adapter.QuestionPositionRunnable
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.setOnClickAction
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PersonaQuestionsViewModel
import com.tortenor.dating.viewmodel.PersonaViewModel
import app.binding.ViewPagerBinding
import timber.log.Timber

/**
 * The binding has a pager, a progress item with a bar and label, and left and right buttons; the
 * left button acts as the next button and shows the page count.
 */
class DiscoverUserPersonalityFragment : BaseFragment<ViewPagerBinding>() {

    /**
     * Scoped to the activity, so the loaded questions and the recorded answers are shared with
     * other fragments of the same activity.
     */
    val viewModel: PersonaQuestionsViewModel by activityViewModels()
    lateinit var questionsAdapter: PersonalityQuestionsAdapter
    lateinit var userId: String

    private val viewBinding: ViewPagerBinding get() = binding as ViewPagerBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewPagerBinding =
        ViewPagerBinding.inflate(inflater, container, false)

    var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the user ID from SharedPreferences
        userId =
            TortenorApplication.Companion.prefs.sharedPreferences.getString("uid", "").toString()
        val personaViewModel = ViewModelProvider(requireActivity()).get(PersonaViewModel::class.java)
    }

    /**
     * Cancels and drops the animator together with the view, so it does not keep running against a
     * destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
        animator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.progressItem.labelText.setVisible()
        // Swiping is turned off, so pages change only through code such as the back handler or the
        // posted runnable.
        viewBinding.pager.isUserInputEnabled = false

        // The callback reads questionsAdapter, which is assigned before the pager is given an
        // adapter, so the lateinit is set by the time pages are selected.
        viewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                questionsAdapter.selectedPosition = position
                val currentQuestion = questionsAdapter.questions.getOrNull(position)
                // An answer counts as given only when an option's userAnswer is exactly "true"; a
                // page with none keeps the next button inactive when it is reselected.
                val anyAnswered = currentQuestion?.options?.any { it.userAnswer == "true" } ?: false
                questionsAdapter.onAnswersChanged?.invoke(anyAnswered)
                questionsAdapter.notifyItemChanged(position)
                val current = position + 1
                val total = questionsAdapter.questions.size
                if (total > 0) {
                    val startProgress = 28
                    val endProgress = 100
                    val range = endProgress - startProgress // 72
                    // Maps the page onto 28..100, so the bar never starts empty; with 10
                    // questions, page 1 gives 28 + (1 * 7.2).toInt() = 35 and page 10 gives 100.
                    val newProgress = startProgress + (current * (range.toDouble() / total)).toInt()
                    viewBinding.progressItem.progressBar.max = 100
                    viewBinding.progressItem.progressBar.setProgress(newProgress, true)
                    viewBinding.progressItem.labelText.visibility = View.VISIBLE
                    viewBinding.progressItem.labelText.text = "$current/$total"
                }
                viewBinding.leftButton.text =
                    "Question ${current} of ${questionsAdapter.questions.size}"
                // Neighbouring pages are also refreshed so they redraw against the new
                // selectedPosition.
                if (position > 0) {
                    questionsAdapter.notifyItemChanged(position - 1)
                }
                questionsAdapter.notifyItemChanged(position)
                if (position < questionsAdapter.questions.size - 1) {
                    questionsAdapter.notifyItemChanged(position + 1)
                }
            }
        })
        // The click lambda receives a question and the index of the chosen option;
        // questionPosition holds the question's id, not its page index.
        questionsAdapter = PersonalityQuestionsAdapter { question, optionIndex ->
            run {
                val questionPosition = question.id
                val updatedList = questionsAdapter.questions
                val index = updatedList.indexOfFirst { it.id == questionPosition }
                if (index != -1) {
                    val currentQuestion = updatedList[index]
                    // Selecting is exclusive: the chosen index becomes "true" and every other
                    // option of that question is reset to "", so only one answer stays marked.
                    val newOptions = currentQuestion.options.mapIndexed { i, option ->
                        option.copy(userAnswer = if (i == optionIndex) "true" else "")
                    }
                    val updatedQuestion = currentQuestion.copy(options = newOptions)
                    updatedList[index] = updatedQuestion
                    // Active next button....
                    questionsAdapter.onAnswersChanged?.invoke(true)
                    // Posted to the main looper so the runnable runs after the current click
                    // handling has finished, not inside it.
                    val runnable = QuestionPositionRunnable(questionsAdapter, index)
                    Handler(Looper.getMainLooper()).post(runnable)
                }
                //From LiveData personaQuestionsResponse
                val currentResponse = viewModel._personaQuestionsResponse.value
                if (currentResponse != null) {
                    val currentQuestions = currentResponse.data.personaQuestions.personalityQuestions
                    val updatedQuestions = currentQuestions.map { question ->
                        if (question.id == questionPosition) {
                            val updatedOptions = question.options.mapIndexed { i, option ->
                                Timber.tag("answer_persona").d(option.userAnswer.toString())
                                option.copy(userAnswer = if (i == optionIndex) "true" else "")
                            }
                            question.copy(options = updatedOptions)
                        } else {
                            question
                        }
                    }
                    val updatedPersonaQuestions = currentResponse.data.personaQuestions.copy(
                        personalityQuestions = updatedQuestions
                    )
                    val updatedData = currentResponse.data.copy(personaQuestions = updatedPersonaQuestions)
                    viewModel._personaQuestionsResponse.value = currentResponse.copy(data = updatedData)
                }
                Timber.d("Selected question=$questionPosition, option=$optionIndex")
            }
        }
        viewBinding.pager.adapter = questionsAdapter
        viewBinding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewBinding.pager.offscreenPageLimit = 3
        // ViewPager2's first child is its internal RecyclerView; the safe cast leaves these
        // settings out if it is not one.
        val recyclerView = viewBinding.pager.getChildAt(0) as? RecyclerView
        recyclerView?.let {
            it.clipToPadding = false
            it.clipChildren = false
            it.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // With no item animator, the repeated notifyItemChanged calls redraw pages without
            // change animations.
            it.itemAnimator = null
        }
        val actionListener = ViewActionClickListener(this, 3)
        viewBinding.leftButton.setOnClickListener(actionListener)

        viewBinding.rightButton.setOnClickAction {
            navigateTo(R.id.action_navigation_persona_to_discoverPersonalityIntro, null)
        }

        // Each emission replaces the whole adapter list, dropping any answers held only in the
        // adapter that the emitted data does not carry.
        viewModel.personaQuestionsLiveData.observe(viewLifecycleOwner) { questions ->
            val personalityQuestions = questions.data.personaQuestions.personalityQuestions
            questionsAdapter.questions.run {
                clear()
                addAll(personalityQuestions)
            }
            questionsAdapter.notifyDataSetChanged()
        }
        // The null check skips the reset value, and clearing _sendResponse after navigating stops
        // a stored result from navigating again when the view is observed anew.
        viewModel.sendResponseLiveData.observe(viewLifecycleOwner) { questions ->
            questions?.let {
                AppData.personaInfoView = false
                navigateTo(
                    R.id.action_discoverPersonalityIntro_to_userPersonality,
                    null
                )
                viewModel._sendResponse.value = null
            }
        }
        // Assigned after the adapter is created, so until then the callers' safe calls do nothing;
        // the lighter background and non-clickable state mark the button inactive.
        questionsAdapter.onAnswersChanged = { hasAnswer ->
            if (!hasAnswer) {
                viewBinding.leftButton.setBackgroundResource(R.drawable.custom_next_lighter_gradient)
                viewBinding.leftButton.isClickable = false
            } else {
                viewBinding.leftButton.setBackgroundResource(R.drawable.custom_next_gradient)
                viewBinding.leftButton.isClickable = true
            }
        }
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currentPos = viewBinding.pager.currentItem
                    // Back steps to the previous question first; only on the first page is the
                    // event passed on.
                    if (currentPos > 0) {
                        val previousPos = currentPos - 1
                        viewBinding.pager.currentItem = previousPos
                    } else {
                        // Disabling this callback before dispatching again sends the event to the
                        // next handler or the default behaviour instead of back into this one.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })
    }
}
