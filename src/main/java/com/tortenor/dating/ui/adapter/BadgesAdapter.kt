/*
 * Shows Achievement items as cards through ListAdapter, which diffs each submitted list with
 * DiffCallback and rebinds only changed rows. Each bound card forwards clicks on its root card to
 * onAchievementClick with that row's Achievement.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCardBinding
import com.bumptech.glide.Glide
import com.tortenor.dating.data.model.badge.Achievement

class BadgesAdapter(
    val onAchievementClick: (Achievement) -> Unit
) : ListAdapter<Achievement, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BadgeViewHolder

        val badge = getItem(position)
        with(holder.binding) {
            priceText.text = badge.name
            subtitleText.text = badge.description
            // Progress text: currentCount 3 and targetCount 10 show as "3/10".
            titleText.text = "${badge.currentCount}/${badge.targetCount}"

            Glide.with(thumbnailImage.context).load(badge.iconUrl).into(thumbnailImage)


            // Root card click
            rootCard.setOnClickListener {
                // Captures the badge bound now, and each bind replaces the listener, so a recycled
                // card reports the item it was last bound to.
                onAchievementClick(badge)
            }
        }
    }

    inner class BadgeViewHolder(val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<Achievement>() {
        override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
            // Identity is the id alone, so an item whose fields change but whose id stays the same
            // is treated as an update rather than a remove and insert.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
            return oldItem == newItem
        }
    }


}
