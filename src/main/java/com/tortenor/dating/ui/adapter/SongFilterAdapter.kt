/*
 * Lists moods as radio-button rows with name and emoji, and checks the row whose id equals
 * selectedId, which is -1 at first, so no row is checked. A change to a row's checked state goes
 * to a listener object given this adapter and the mood's id and name. Each bind hides the logo
 * image and shows the emoji text in its place.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.DataXX
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible

class SongFilterAdapter(
    moodList: List<DataXX>,
    val onMoodChecked: (String, Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val moods = moodList

    var selectedId = defaultState

    override fun getItemCount(): Int = moods.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = moods[position]

        val isSelected = data.id == selectedId

        val category = moods[position].name
        val categoryId = moods[position].id
        // A mood with no emoji shows an empty emoji text.
        val emojiString = moods[position].emoji ?: ""

        (holder as CouponFilterViewHolder).nameText.text = category
        // The old listener is removed first, because a recycled holder still carries the previous
        // mood's listener, and setting isChecked would fire it for the wrong mood.
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked = isSelected

        // Hidden and shown on every bind, so recycled rows always end up in the same layout.
        holder.categoryLogo.setGone()
        holder.emoji.setVisible()
        holder.emoji.text = emojiString
        Glide.with(holder.categoryLogo).load("").placeholder(R.drawable.ic_coins).into(holder.categoryLogo)


        // Attached only after the checked state is set, so binding a row raises no callback.
        holder.radioButton.setOnCheckedChangeListener(FilterCheckedListener(this@SongFilterAdapter,categoryId, category))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_single_filter, parent, false)
        return CouponFilterViewHolder(view)
    }

    inner class CouponFilterViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val radioButton = view.findViewById<RadioButton>(R.id.filterRadioButton)
        val nameText = view.findViewById<TextView>(R.id.filterName)
        val categoryLogo = view.findViewById<ImageView>(R.id.filterLogo)
        val emoji = view.findViewById<TextView>(R.id.emoji_text)
    }

    companion object {
        private const val defaultState = -1
    }
}
