/*
 * Lists personality choices as rows with a title, a description and a Glide-loaded icon,
 * highlighting the row at selectedPosition and reporting taps by the item's title. Selection is
 * driven from outside: a tap only calls onItemClick, and the caller must update selectedPosition
 * and notify for the highlight to move.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonaPersonality
import app.binding.ItemRowBinding

class PersonaPersonalityAdapter(
    private val onItemClick: (String) -> Unit, items: List<PersonaPersonality>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PersonaPersonality> = items
    /**
     * Starts at NO_POSITION (-1), which matches no row, so nothing is highlighted until the caller
     * sets it.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as ViewHolder).binding

        binding.titleText.text = item.title
        binding.subtitleText.text = item.description
        // The icon is set visible on every bind because this row layout is shared with
        // PersonaStyleAdapter, which hides it.
        binding.iconImage.apply {
            visibility = View.VISIBLE
            Glide.with(context).load(item.image).into(this)
        }

        val isSelected = position == selectedPosition
        val backgroundRes =
            if (isSelected) R.drawable.bg_rounded_light_purple else R.drawable.bg_persona_image
        binding.rootLayout.apply {
            setBackgroundResource(backgroundRes)
            setOnClickListener {
                onItemClick(item.title)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
