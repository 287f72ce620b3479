/*
 * Shows a list of strings as toggleable chips. Each click adds or removes that row's index in
 * selectedPositions, redraws the row, and reports the currently selected strings to clickListener.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextOnlyBinding
import com.tortenor.dating.R

class MultiSelectionAdapter(
    val items: List<String>,
    val clickListener: (List<String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * mutableSetOf keeps insertion order, so the list passed to clickListener follows click order.
     * For example, selecting row 3 and then row 1 reports [items[3], items[1]].
     */
    val selectedPositions = mutableSetOf<Int>()

    inner class ViewHolder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, anInt: Int) {
        val vh = holder as ViewHolder
        val item = items[anInt]


        vh.binding.let { views ->
            views.subtitleText.text = item

            val backgroundResId =
                if (anInt in selectedPositions) R.drawable.rounded_orange14dp else R.drawable.gray_rounded_stroke14dp

            views.subtitleText.setBackgroundResource(backgroundResId)

            // The listener captures the position given at bind time. notifyItemChanged then
            // rebinds the row so its background shows the new state.
            views.subtitleText.setOnClickListener {
                if (anInt in selectedPositions) {
                    selectedPositions.remove(anInt)
                } else {
                    selectedPositions.add(anInt)
                }

                notifyItemChanged(anInt)
                clickListener(selectedPositions.map { items[it] })
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        anInt: Int
    ): ViewHolder =
        ViewHolder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent))
}
