/*
 * Lists quote strings and hands the tapped quote to a listener. The click is on the inner
 * container, not the whole row, and the quote is looked up by the holder's position at tap time.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R

class LoveQuoteeSelectionAdapter(
    loveQuotee: ArrayList<String>,
    val listener: OnLoveQuoteeClickListener // Callback for quote selection
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnLoveQuoteeClickListener {
        fun onQuoteClicked(quote: String, category: String)
    }

    /**
     * Holds the same list object that was passed in, so changes to it show only after the caller
     * notifies the adapter.
     */
    val quotes = loveQuotee

    inner class LoveQuoteeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val quoteText: TextView = itemView.findViewById(R.id.txt1)
        val quoteContainer: LinearLayout = itemView.findViewById(R.id.ll_02)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.love_quotees, parent, false)
        return LoveQuoteeViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoveQuoteeViewHolder).apply {
            val quote = quotes[position]
            quoteText.text = quote

            quoteContainer.setOnClickListener {
                // Uses the current adapter position, not the position captured at bind. The
                // category is always an empty string.
                val current = adapterPosition
                // A tap after the row was removed, before layout catches up, gets NO_POSITION and
                // is ignored instead of indexing the list.
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onQuoteClicked(quotes[current], "")
            }
        }
    }

    override fun getItemCount() = quotes.size
}
