package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.persona.PersonalityQuestion

class QuestionAnswerClickListener(
    private val adapter: PersonalityQuestionsAdapter,
    private val question: PersonalityQuestion,
    private val position: Int
) : View.OnClickListener {
    /**
     * Reports the question and this option's position, then marks the answers as changed.
     */
    override fun onClick(v: View?) {
        adapter.parentListener(question, position)
        adapter.onAnswersChanged?.invoke(true)
    }
}
