/*
 * Inflates list_item_quiz_result rows into a holder that keeps no view references, and binding
 * sets nothing on them.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R

class QuizResultAdapter : RecyclerView.Adapter<QuizResultAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_quiz_result, parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * The row keeps its inflated layout as is; nothing from the position is applied.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
