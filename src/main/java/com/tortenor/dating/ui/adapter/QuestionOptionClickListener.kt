/*
 * Forwards a click to the adapter's parentListener with the question and the position fixed at
 * construction. Unlike QuestionAnswerClickListener, it does not call onAnswersChanged.
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.persona.PersonalityQuestion

class QuestionOptionClickListener(
    private val adapter: PersonalityQuestionsAdapter,
    private val question: PersonalityQuestion,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.parentListener(question, position)
    }
}
