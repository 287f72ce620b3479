/*
 * Lists style choices in the same row layout as PersonaPersonalityAdapter but without an icon,
 * highlighting the row at selectedPosition and passing the tapped item's title to onItemClick. The
 * adapter never changes selectedPosition itself; the caller sets it and notifies.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.PersonaStyle
import app.binding.ItemRowBinding

class PersonaStyleAdapter(
    private val onItemClick: (String) -> Unit, items: List<PersonaStyle>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<PersonaStyle> = items
    /**
     * NO_POSITION (-1) means no row is highlighted.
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
        binding.iconImage.visibility = View.GONE

        val isSelected = position == selectedPosition
        binding.rootLayout.apply {
            // Also sets the view's selected state, so state-aware drawables can react as well as
            // the explicit background below.
            this.isSelected = isSelected
            val backgroundRes =
                if (isSelected) R.drawable.bg_rounded_light_purple else R.drawable.bg_persona_image
            setBackgroundResource(backgroundRes)
            setOnClickListener { onItemClick(item.title) }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
