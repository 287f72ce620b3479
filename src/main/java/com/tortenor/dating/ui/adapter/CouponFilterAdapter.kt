/*
 * Shows one radio row per CategoryX, with its name and a Glide-loaded icon, and keeps the checked
 * state in selectedId rather than in the views. Each bind derives the radio's state from
 * selectedId and attaches a CouponCategoryCheckListener that carries this adapter and the row's
 * category id and name.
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
import com.tortenor.dating.data.model.response.CategoryX
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible

class CouponFilterAdapter(
    val categoryList: List<CategoryX>,
    val onFilterChanged: (selectedIds: String, position: Int, isChecked: Boolean) -> Unit
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 marks no selection; a row shows as checked only when its category_id equals this value.
     */
    var selectedId = -1

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CouponFilterViewHolder
        val model = categoryList[position]
        val isChecked = model.category_id == selectedId
        val categoryName = model.category_name
        val categoryId = model.category_id
        val icon = model.icon_url

        holder.categoryLogo.visible()
        holder.emoji.gone()
        holder.label.text = categoryName
        // Clearing the listener first keeps the isChecked assignment on a recycled radio from
        // firing the listener bound for its earlier row.
        holder.radio.setOnCheckedChangeListener(null)
        holder.radio.isChecked = isChecked

        // Shows dummy_profile until the icon loads, and loading into the same ImageView replaces
        // any earlier request for that holder.
        Glide.with(holder.categoryLogo).load(icon).placeholder(R.drawable.dummy_profile).into(holder.categoryLogo)

        holder.radio.setOnCheckedChangeListener(CouponCategoryCheckListener(this, categoryId, categoryName))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return CouponFilterViewHolder(view)

    }

    inner class CouponFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.filter)
        val label: TextView = view.findViewById(R.id.filter_text)
        val categoryLogo: ImageView = view.findViewById(R.id.logo)
        val emoji: TextView = view.findViewById(R.id.emoji)
    }

}
