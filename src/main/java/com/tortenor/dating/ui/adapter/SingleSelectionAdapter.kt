/*
 * Lists strings as options of which at most one, the one at selectedPosition, gets the selected
 * background; selectedPosition starts at -1, so none does at first. Each bind gives the option's
 * text a click listener object holding this adapter, the bound position and the item.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import app.binding.TextOnlyBinding

class SingleSelectionAdapter(
    val items: ArrayList<String>,
    val onItemSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item view is the binding's titleText, while the text and background are set on
     * subtitleText.
     */
    inner class ViewHolder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.titleText)

    var selectedPosition = defaultState

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition
        (holder as ViewHolder).binding.apply {
            subtitleText.text = item
            // Both backgrounds are set explicitly, so a recycled row never keeps a previous row's
            // highlight.
            subtitleText.setBackgroundResource(
                if (isSelected) R.drawable.bg_options_selected
                else R.drawable.bg_options
            )
            subtitleText.setOnClickListener(
                SingleSelectionClickListener(
                    this@SingleSelectionAdapter,
                    position,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    companion object {
        private const val defaultState = -1
    }
}
