/*
 * Lists option texts and marks the one whose id equals selectedId through the text view's selected
 * state; selectedId starts at -1. A tap goes to an option click listener object given this
 * adapter, the option id, the holder and the text.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.Options

class SongDescriptionAdapter(
    descriptionList: List<Options>,
    context : Context,
    val onOptionSelected: (String, Int, Boolean) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val descriptions = descriptionList


    var selectedId = -1

    override fun getItemCount(): Int = descriptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = descriptions[position]

        // Selection is matched by id, not by position, so every row whose id equals selectedId
        // shows as selected.
        val isSelected = data.id == selectedId

        val options = descriptions[position].text
        val optionsId = descriptions[position].id

        (holder as CouponFilterViewHolder).categoryText.text = options
        // It is set to false as well as true, so a recycled view drops an old selection.
        holder.categoryText.isSelected = isSelected


        holder.categoryText.setOnClickListener(OptionClickListener(this@SongDescriptionAdapter,optionsId,holder,options))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.couponfilters_carousel_itemview, parent, false)
        return CouponFilterViewHolder(view)
    }

    inner class CouponFilterViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val categoryText = view.findViewById<TextView>(R.id.categoryText)
    }
}
