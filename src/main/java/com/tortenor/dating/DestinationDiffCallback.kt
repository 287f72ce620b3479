package com.tortenor.dating

import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.persona.Destination

/**
 * Rows with the same id are updated in place. A change in title, description, image or userAnswer
 * rebinds the row.
 */
class DestinationDiffCallback : DiffUtil.ItemCallback<Destination>() {
    override fun areContentsTheSame(oldItem: Destination, newItem: Destination): Boolean {
        // Compare the properties of oldItem and newItem to check if their contents are the same
        return oldItem.id == newItem.id &&
                oldItem.title == newItem.title &&
                oldItem.description == newItem.description &&
                oldItem.image == newItem.image &&
                oldItem.userAnswer == newItem.userAnswer
    }

    override fun areItemsTheSame(oldItem: Destination, newItem: Destination): Boolean {
        // Compare the unique identifier (id) of oldItem and newItem to check if they represent the same item
        return oldItem.id == newItem.id
    }
}
