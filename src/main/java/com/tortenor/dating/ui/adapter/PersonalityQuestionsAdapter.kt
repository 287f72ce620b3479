/*
 * Shows personality questions, each with an image, its text and three fixed option rows, and
 * records the user's choice in the options' userAnswer strings. Only the question whose holder
 * position equals selectedPosition accepts taps; the other questions are dimmed. A tap goes to
 * answerQuestion, which reports it through parentListener, marks that option as the only "true"
 * answer and rebinds every row. Each bind reports through onAnswersChanged whether the question
 * has an answer.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonalityQuestion
import databinding.QuestionItemBinding

class PersonalityQuestionsAdapter(
    val parentListener: (PersonalityQuestion, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val questions = arrayListOf<PersonalityQuestion>()
    /**
     * Index of the one question that takes answers. It starts at the first question and is never
     * changed here, so the caller advances it and notifies.
     */
    var selectedPosition = 0
    var onAnswersChanged: ((Boolean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = QuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QuestionViewHolder
        val question = questions[position]
        val binding = viewHolder.binding
        binding.rootLayout.visibility = View.VISIBLE

        // Set question text and image
        binding.questionText.visibility = View.VISIBLE
        Glide.with(holder.itemView.context).load(question.image).into(binding.questionImage)
        binding.questionText.text = question.question

        // Update each option row dynamically
        val rows = listOf(binding.option1Row, binding.option2Row, binding.option3Row)
        // Option rows are addressed by index into these three-element lists, so a question with
        // more than three options would index past their end.
        val names = listOf(binding.option1Name, binding.option2Name, binding.option3Name)
        val descriptions = listOf(
            binding.option1Description, binding.option2Description, binding.option3Description
        )

        question.options.forEachIndexed { index, option ->
            names[index].text = option.name
            descriptions[index].text = option.description
            // Only the exact string "true" counts as chosen; "false", null or anything else leaves
            // the row unhighlighted.
            val isSelected = option.userAnswer == "true"
            val isQuestionActive = viewHolder.bindingAdapterPosition == selectedPosition

            rows[index].setBackgroundResource(
                if (isSelected) R.drawable.bg_rounded_background else R.drawable.bg_persona_image
            )
            question.options.forEachIndexed { idx, opt ->
                names[idx].text = opt.name
                descriptions[idx].text = opt.description
                val selected = opt.userAnswer == "true"
                rows[idx].setBackgroundResource(
                    if (selected) R.drawable.bg_rounded_background else R.drawable.bg_persona_image
                )
                rows[idx].setOnClickListener(if (isQuestionActive) View.OnClickListener { answerQuestion(question, idx) } else null)
            }
            val isAnyOptionSelected = question.options.any { it.userAnswer == "true" }
            // Called once per option on every bind, so a three-option question reports the same
            // value three times per bind.
            onAnswersChanged?.invoke(isAnyOptionSelected)
            rows[index].apply {
                isClickable = isQuestionActive
                isFocusable = isQuestionActive
                // Inactive questions stay visible but at 80% opacity.
                alpha = if (isQuestionActive) 1.0f else 0.8f
                if (isQuestionActive) {
                    setOnClickListener { answerQuestion(question, index) }
                } else {
                    setOnClickListener(null)
                }
            }
        }
    }

    // Reports the chosen option and marks it as the only answer of the question
    private fun answerQuestion(question: PersonalityQuestion, index: Int) {
        // parentListener runs before userAnswer is rewritten, so it still sees the previous
        // answers.
        parentListener(question, index)
        question.options.forEachIndexed { idx, opt ->
            opt.userAnswer = if (idx == index) "true" else "false"
        }
        // Rebinds every row, which re-applies the backgrounds and fires onAnswersChanged again
        // with the new state.
        notifyDataSetChanged()
    }

    inner class QuestionViewHolder(val binding: QuestionItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    interface OnOptionClickListener
}
