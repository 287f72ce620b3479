/*
 * Shows each Detailed profile in items as a card with a "name, age" title, a trait line and the
 * first photo, and passes clicks on its two buttons to the optional callbacks. The callbacks also
 * get the row's adapter position as read at click time.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PersonaItemBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.data.remote.ServerUrls

class IdealPartnerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called by the first button, and onActionClick by the second; while a callback is null its
     * button does nothing.
     */
    var onItemClick: ((Detailed, Int) -> Unit)? = null
    var onActionClick: ((Detailed, Int) -> Unit)? = null

    /**
     * The caller fills and changes this list and must notify the adapter itself, since
     * getItemCount just reads its size.
     */
    val items: ArrayList<Detailed> = ArrayList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PersonaViewHolder(PersonaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as PersonaViewHolder
        val currentProfile = items[position]
        with(currentProfile) {
            currentHolder.binding.run {
                title.text = "${displayName}, ${age}"
                trait.text = compatibityTrait
                // The URL is photosCdn plus "/photos/" plus the first profileImage entry, so
                // ["a.jpg","b.jpg"] loads photosCdn/photos/a.jpg.
                Glide.with(image).load("${ServerUrls.photosCdn}/photos/${profileImage?.get(0)}").into(image)
                // The position comes from absoluteAdapterPosition when tapped, not from the
                // bind-time position, so it follows later moves; RecyclerView can report
                // NO_POSITION here.
                firstButton.setOnClickListener { onItemClick?.invoke(currentProfile, currentHolder.absoluteAdapterPosition) }
                secondButton.setOnClickListener { onActionClick?.invoke(currentProfile, currentHolder.absoluteAdapterPosition) }
            }
        }
    }

    inner class PersonaViewHolder(val binding: PersonaItemBinding) : RecyclerView.ViewHolder(binding.root)
}
