/*
 * Lists moods as tappable rows with name and emoji, and shows the row whose id equals selectedId,
 * -1 at first, as selected through the name view's selected state. Taps on the name go to a mood
 * click listener object given this adapter, the mood id, the holder and the name.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.utils.setVisible

class SongMoodAdapter(
    moodList: List<DataXX>,
    context : Context,
        val onMoodSelected: (String, Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val moods = moodList


    var selectedId = defaultState

    override fun getItemCount(): Int = moods.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = moods[position]

        val isSelected = data.id == selectedId

        val moodName = moods[position].name
        val moodId = moods[position].id
        val emoji = moods[position].emoji

        (holder as SongMoodViewHolder).nameText.text = moodName
        // Assigned on every bind, true or false, so recycled rows do not keep a stale selection.
        holder.nameText.isSelected = isSelected
        // The row layout is the one SongDescriptionAdapter uses; here its emoji_text view is made
        // visible on every bind.
        holder.emoji.setVisible()
        holder.emoji.text = emoji
        holder.nameText.setOnClickListener(SongMoodClickListener(this@SongMoodAdapter, moodId,holder,moodName))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.couponfilters_carousel_itemview, parent, false)
        return SongMoodViewHolder(view)
    }

    inner class SongMoodViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val nameText = view.findViewById<TextView>(R.id.categoryText)
        val emoji = view.findViewById<TextView>(R.id.emoji_text)
    }

    companion object {
        private const val defaultState = -1
    }
}
