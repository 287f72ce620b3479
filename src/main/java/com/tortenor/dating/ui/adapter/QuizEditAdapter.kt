/*
 * Shows one row per quiz answer, with its question text and a pair of choice buttons. Questions
 * and answers are copied into the adapter's own lists on construction, and the item count comes
 * from answers. This means questions needs at least as many entries as answers, or binding throws.
 * Each holder wires its edit, left and right clicks once, when it is created. It hands the holder
 * and a fixed index to listener classes, which can reach this adapter through the holder's adapter
 * property.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R

class QuizEditAdapter(
    initialQuestions: List<String>,
    initialAnswers: List<String>,
    val listener: AnswerUpdateListener
) : RecyclerView.Adapter<QuizEditAdapter.ViewHolder>() {

    interface AnswerUpdateListener {
        fun onAnswerUpdated(position: Int, answer: String)
    }

    val questions: ArrayList<String> = ArrayList(initialQuestions)
    val answers: ArrayList<String> = ArrayList(initialAnswers)

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_quiz_edit, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // questions and answers are paired by index: position 2 binds questions[2] with
        // answers[2].
        val question = questions[position]
        val answer = answers[position]

        // Bind data to the views in the ViewHolder
        holder.apply {
            questionText.text = question
            bindChoices(answer)
            // Every bind collapses the container, so a recycled row never opens already expanded.
            container.visibility = View.GONE
        }
    }

    // ViewHolder class
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: QuizEditAdapter get() = this@QuizEditAdapter
        val questionText: TextView = itemView.findViewById(R.id.questionText)
        val answerText: TextView = itemView.findViewById(R.id.answer)
        val container: LinearLayout = itemView.findViewById(R.id.container)
        val leftButton = itemView.findViewById<AppCompatButton>(R.id.leftButton)
        val rightButton = itemView.findViewById<AppCompatButton>(R.id.rightButton)
        /**
         * Listeners are attached once per holder rather than per bind. They receive the holder
         * itself, so they can read its current position when clicked.
         */
        init {
            itemView.findViewById<ImageView>(R.id.edit)
                .setOnClickListener(DispatchingClickListener(this, 0))
            leftButton.setOnClickListener(ScreenActionClickListener(this, 1))
            rightButton.setOnClickListener(ActionClickListener(this, 0))
        }


        /**
         * Shows the stored answer and labels the two buttons with the pair that answer belongs to.
         */
        fun bindChoices(answer: String) {

            answerText.text = answer

            val left = leftButton
            val right = rightButton



            // Bind button choices based on the question pair
            when (answer) {
                "Spontaneity" -> {
                    right.text = "Spontaneity"
                    left.text = "Stability"
                }

                "Conversations" -> {
                    left.text = "Conversations"
                    right.text = "Activities"
                }

                "Activities" -> {
                    right.text = "Activities"
                    left.text = "Conversations"
                }

                "Stability" -> {
                    left.text = "Stability"
                    right.text = "Spontaneity"
                }

                "Group" -> {
                    right.text = "Group"
                    left.text = "Alone"
                }

                "Alone" -> {
                    left.text = "Alone"
                    right.text = "Group"
                }

                "Emotions" -> {
                    right.text = "Emotions"
                    left.text = "Logic"
                }

                "Logic" -> {
                    left.text = "Logic"
                    right.text = "Emotions"
                }

                "Adventure" -> {
                    right.text = "Adventure"
                    left.text = "Creative"
                }

                "Creative" -> {
                    left.text = "Creative"
                    right.text = "Adventure"
                }
            }

        }

    }


}
