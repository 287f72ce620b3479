/*
 * Shows an editable list of the user's quiz questions and answers, and sends the full answer list
 * back to the server whenever one answer changes. onCreate reads the stored "uid", takes the
 * activity-scoped QuizViewModel and requests that user's answers. onViewCreated observes
 * answerResult and, on a status of 1, builds a QuizEditAdapter with this fragment as its listener.
 * The adapter reports edits through onAnswerUpdated, which writes into the local answers list by
 * position and resends it.
 */
package com.tortenor.dating.ui.fragment.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.adapter.QuizEditAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.viewmodel.QuizViewModel
import app.binding.LinearLayoutBinding
import timber.log.Timber

class QuizEditFragment : BaseFragment<LinearLayoutBinding>(), QuizEditAdapter.AnswerUpdateListener {

    lateinit var viewModel: QuizViewModel
    lateinit var userId: String
    /**
     * Local copy of the answers, filled only from a successful answerResult; until then it is
     * empty and every onAnswerUpdated call takes the error branch.
     */
    val answers = mutableListOf<String>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearLayoutBinding {
        val view = inflater.inflate(R.layout.fragment_quiz_edit, container, false)
        // Fails at inflation with the resource name when the layout lacks recyclerView, because
        // the observer later looks that view up by its ID.
        if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LinearLayoutBinding(view as LinearLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "uid" gives an empty string, which is still passed to viewAnswer.
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        viewModel = ViewModelProvider(requireActivity()).get(QuizViewModel::class.java)
        viewModel.viewAnswer(userId)
    }

    override fun onAnswerUpdated(position: Int, answer: String) {
        // Rejects positions outside the list, for example position 5 on a list of 5 answers.
        if (position in answers.indices) {
            answers[position] = answer
            // Each single edit resends the whole list, not just the changed entry.
            viewModel.sendAnswersToServerEdit(answers, userId)
            Timber.d("quizAnswerUpdate", "position: $position for answers list of size: $answers")
        } else {
            Timber.e("Error","Invalid position: $position for answers list of size: ${answers.size}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.answerResult.observe(viewLifecycleOwner) { quizAnswerResponse ->
            if (quizAnswerResponse != null && quizAnswerResponse.status == 1) {
                val questionsWithAnswers = quizAnswerResponse.question
                val primaryAnswers = quizAnswerResponse.answer
                val descriptions = quizAnswerResponse.question
                val GroupAdapter = QuizEditAdapter(descriptions,primaryAnswers,this)
                val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = GroupAdapter
                // Refilled on each successful response so that positions line up with the adapter
                // rows built from the same response.
                answers.clear()
                answers.addAll(quizAnswerResponse.answer)
                GroupAdapter.questions.clear()
                GroupAdapter.questions.addAll(questionsWithAnswers)
                GroupAdapter.answers.clear()
                GroupAdapter.answers.addAll(primaryAnswers)
                GroupAdapter.notifyDataSetChanged()
            }
        }
    }
}
