/*
 * Renders a list of Matches as cards showing name and age, an explanation line, an avatar loaded
 * with Glide, a badge on the first row, and two buttons whose taps go to callbacks the caller
 * supplies. The caller fills the public matches list and sets the callbacks. Nothing here calls a
 * notify method, so the caller must signal each change after editing matches.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.Matches
import databinding.PersonaMatchItemBinding

class PersonaMatchAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder; an empty list shows no
     * rows.
     */
    val matches = ArrayList<Matches>()
    /**
     * Invoked from the like button with the bound item and its adapter position at tap time; while
     * null, taps do nothing.
     */
    var onMatchClick: ((Matches, Int) -> Unit)? = null
    var onMatchAction: ((Matches, Int) -> Unit)? = null
    var onSelectionChanged: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PersonaMatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonaViewHolder(binding)
    }

    override fun getItemCount(): Int = matches.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PersonaViewHolder
        val item = matches[position]

        val binding = vh.binding
        binding.nameText.text = "${item.detailed.displayName}, ${item.detailed.age}"
        binding.explanationText.text = item.explanation

        // Set image
        if (item.image.isNotEmpty()) {
            Glide.with(binding.avatarImage)
                .load(item.image)
                .into(binding.avatarImage)
        } else {
            // Clearing the pending Glide request keeps a recycled holder from later showing the
            // avatar of the row it was bound to before.
            Glide.with(binding.avatarImage).clear(binding.avatarImage)
            binding.avatarImage.setImageDrawable(null)
        }

        // Only the first entry gets the badge
        val actualPosition = vh.bindingAdapterPosition
        // The badge is decided only when a row is bound, so if an item is inserted at 0, the old
        // first row keeps its badge until it is rebound.
        if (actualPosition == 0) {
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeText.text = "Most Compatible"
            binding.badgeText.setBackgroundResource(R.drawable.bg_soul_match_gradient)
        } else {
            binding.badgeText.visibility = View.GONE
        }

        // The position comes from vh.bindingAdapterPosition when the tap happens, not from the
        // `position` given to this bind.
        binding.likeButton.setOnClickListener { onMatchClick?.invoke(item, vh.bindingAdapterPosition) }

        binding.actionButton.setOnClickListener { onMatchAction?.invoke(item, vh.bindingAdapterPosition) }
    }


    inner class PersonaViewHolder(val binding: PersonaMatchItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

}
