package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.persona.PersonalityQuestion

class QuestionAnswerClickListener(
    private val adapter: PersonalityQuestionsAdapter,
    private val question: PersonalityQuestion,
    private val position: Int
) : View.OnClickListener {
    /**
     * Reports the question id and this option's position, then marks the answers as changed.
     */
    override fun onClick(v: View?) {
        val currentPosition = question.id
        adapter.parentListener.onAnswerSelected(currentPosition, position)
        adapter.onAnswersChanged?.invoke(true)
    }
}
