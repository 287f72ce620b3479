package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.persona.Destination
import app.binding.ItemRowBinding

/**
 * The dream destinations (UserDreamDestinationFragment), in the row layout of the persona lists.
 * The row whose userAnswer is "true" is highlighted; a tap reports the destination's id.
 */
class DreamDestinationsAdapter(
    val onDestinationSelected: (String) -> Unit
) : ListAdapter<Destination, RecyclerView.ViewHolder>(DestinationDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = (holder as ViewHolder).binding

        binding.titleText.text = item.title
        binding.subtitleText.text = item.description
        binding.iconImage.apply {
            visibility = View.VISIBLE
            Glide.with(context).load(item.image).into(this)
        }
        val backgroundRes =
            if (item.userAnswer == "true") R.drawable.bg_rounded_light_purple else R.drawable.bg_persona_image
        binding.rootLayout.setBackgroundResource(backgroundRes)
        binding.rootLayout.setOnClickListener(DestinationActionClickListener(0, this, item))
    }

    inner class ViewHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    object DestinationDiff : DiffUtil.ItemCallback<Destination>() {
        override fun areItemsTheSame(oldItem: Destination, newItem: Destination): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Destination, newItem: Destination): Boolean =
            oldItem == newItem
    }
}
