/*
 * When run, makes the adapter rebind the single row at the stored position.
 */
package com.tortenor.dating.ui.adapter

class QuestionPositionRunnable(
    private val adapter: PersonalityQuestionsAdapter,
    private val position: Int
) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(position)
    }
}
