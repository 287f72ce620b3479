/*
 * Runs a five-question quiz screen in which each question's text, image, description and two
 * answer buttons come from one QuestionResponse, indexed by the view model's questionIndex.
 * onCreate reads the stored "uid", takes the activity-scoped QuizViewModel, opens AppDatabase and
 * requests the questions. onViewCreated wires observers so that a change in either the response or
 * the index redraws through showQuestion, which fades out the old content, swaps in the entry at
 * that index and animates progress. finishQuiz submits once the index reaches 4, and a successful
 * submit records the quiz as done in preferences and the local database.
 */
package com.tortenor.dating.ui.fragment.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.DialogLayoutBinding
import app.binding.ProgressItemBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.quiz.QuestionResponse
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.ui.fragment.FragmentActionClickListener2
import com.tortenor.dating.ui.fragment.MixedFragmentClickListener
import com.tortenor.dating.ui.fragment.ProfileActionClickListener
import com.tortenor.dating.ui.helper.PopUpHelper
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.QuizAnimationListener
import com.tortenor.dating.viewmodel.QuizViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuizFragment : BaseFragment<DialogLayoutBinding>() {

    lateinit var viewModel: QuizViewModel
    lateinit var userId: String
    /**
     * Destination passed to navigateTo from the finish popup's callback.
     */
    val containerId = R.id.quizEditFragment
    lateinit var appDatabase: AppDatabase

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLayoutBinding {
        val view = inflater.inflate(R.layout.fragment_quiz, container, false)
        // id tracks the view currently being checked, so the exception names the first missing
        // one; for example, a layout without titleText fails with the titleText resource name.
        var id = R.id.cardView
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
            id = R.id.titleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
            if (titleText != null) {
                id = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    // The toolbar is an included layout bound through its own ProgressItemBinding,
                    // whose progressBar the progress observer updates.
                    val toolbar = ProgressItemBinding.bind(toolbarView)
                    id = R.id.messageText
                    val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)
                    if (messageText != null) {
                        id = R.id.positiveButton
                        val positiveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.positiveButton)
                        if (positiveButton != null) {
                            id = R.id.iconImage
                            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iconImage)
                            if (iconImage != null) {
                                id = R.id.captionText
                                val captionText = ViewBindings.findChildViewById<TextView>(view, R.id.captionText)
                                if (captionText != null) {
                                    id = R.id.detailText
                                    val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.detailText)
                                    if (detailText != null) {
                                        id = R.id.negativeButton
                                        val negativeButton =
                                            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.negativeButton)
                                        if (negativeButton != null) {
                                            return DialogLayoutBinding(
                                                view as FrameLayout, titleText, toolbar, messageText,
                                                positiveButton, iconImage, captionText, detailText, negativeButton
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        TortenorApplication.prefs.sharedPreferences.getString("language", "")
        viewModel = ViewModelProvider(requireActivity()).get(QuizViewModel::class.java)
        appDatabase = AppDatabase(requireContext())
        viewModel.getQuestions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setOnClickListener(ProfileActionClickListener(this,6))
        viewModel.answerSubmitResult.observe(viewLifecycleOwner) {
            if (it.status == 1) {
                TortenorApplication.prefs.saveFlag("quiz")
                // The database update runs on Dispatchers.Default outside the view lifecycle, so
                // leaving the screen does not cancel it.
                GlobalScope.launch {
                    appDatabase.userDao().updateQuiz(userId,true)
                }
            }
        }

        // Redraws only once questions have loaded; if the index arrives first, the
        // questionResponse observer draws instead.
        viewModel.questionIndex.observe(viewLifecycleOwner) { index ->
            viewModel.questionResponse.value?.let { showQuestion(this, it, index) }
        }

        viewModel.questionIndexEvent.observe(viewLifecycleOwner) { progress ->
            binding.toolbar.progressBar.progress = progress
        }

        viewModel.questionResponse.observe(viewLifecycleOwner) {
            // Falls back to the first question when no index has been set yet.
            val index = viewModel.questionIndex.value ?: 0
            showQuestion(this, it, index)
        }

        binding.negativeButton.setOnClickListener(MixedFragmentClickListener(this, 3))

        binding.positiveButton.setOnClickListener(FragmentActionClickListener2(this, 6))
    }

    companion object {
        fun showQuestion(fragment: QuizFragment, response: QuestionResponse, index: Int) {
            // Caption and icon fade out together over 400 ms, and only the icon's end action swaps
            // the content, so both views are hidden while text and image change.
            fragment.binding.captionText.animate()
                .alpha(0f)
                .setDuration(400L)
                .start()

            fragment.binding.iconImage.animate()
                .alpha(0f)
                .setDuration(400L)
                .withEndAction {
                    // The end action can run after the fragment has been detached, so the binding
                    // is touched only while the fragment is still added to an activity.
                    if (fragment.isAdded && fragment.activity != null) {
                        with(fragment.binding) {
                            // getOrNull leaves a value null when the index is past the end of a
                            // list, so the views receive null text instead of throwing.
                            val caption = response.question.getOrNull(index)
                            val iconUrl = response.photos.getOrNull(index)
                            val answerDesp = response.type.getOrNull(index)
                            val bottomText = response.answer.getOrNull(index)
                            // Answers are comma-separated: "Yes, No" puts "Yes" on the positive
                            // button and "No" on the negative one. Any further pieces are ignored,
                            // and a string without a comma leaves the negative button with null
                            // text.
                            val answers = bottomText?.split(",")?.map { it.trim() }
                            val leftButtonText = answers?.getOrNull(0)
                            val rightButtonText = answers?.getOrNull(1)
                            val nextIndex = index + 1

                            positiveButton.text = leftButtonText
                            negativeButton.text = rightButtonText
                            detailText.text = answerDesp
                            captionText.text = caption

                            Glide.with(fragment).load(iconUrl).into(iconImage)

                            val startProgress = toolbar.progressBar.progress
                            // The target progress steps by 20 per question: index 2 gives 60, and
                            // the last index, 4, gives 100.
                            val endProgress = 20 * nextIndex

                            val progressAnimator = ValueAnimator.ofInt(startProgress, endProgress).apply {
                                duration = 400L
                                addUpdateListener(QuizAnimationListener(fragment.viewModel))
                            }
                            progressAnimator.start()

                            // The counter is one-based with a fixed total, so index 2 shows
                            // "3/05".
                            messageText.text = "${nextIndex}/05"

                            captionText.animate()
                                .alpha(1f)
                                .setDuration(300L)
                                .start()

                            iconImage.animate()
                                .alpha(1f)
                                .setDuration(300L)
                                .start()
                        }
                    }
                }
                .start()
        }
    }

    fun finishQuiz() {
        // Only the last question, index 4, triggers submission; calls at any other index do
        // nothing.
        if (viewModel.questionIndex.value == 4) {
            viewModel.sendAnswersToServer(userId)
            // The "quiz" flag is saved here and again when the submit result reports a status of
            // 1.
            TortenorApplication.prefs.saveFlag("quiz")
            Analytics().logEvent("finish_vibe_quiz")
            PopUpHelper(requireContext(), this).showQuizPopup {
                navigateTo(containerId, null)
            }
        }
    }
}
