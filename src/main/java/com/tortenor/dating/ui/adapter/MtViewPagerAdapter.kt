/*
 * Backs a pager of static slides. Each page loads the slide's drawable with Glide and fills in the
 * title and description. updateSlides replaces the whole list and redraws every page, and the
 * adapter has no other way to change its data.
 */
package com.tortenor.dating.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.MtSlideItem

class MtViewPagerAdapter(private var items: List<MtSlideItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val slide = items[position]
        Glide.with(viewHolder.slideImage.context)
            .load(slide.drawable)
            .into(viewHolder.slideImage)
        viewHolder.titleText.text = slide.title
        viewHolder.descriptionText.text = slide.description
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.image_view_pager, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the slide's image, title and description views once, when the page view is
     * inflated.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slideImage: ImageView = itemView.findViewById(R.id.slideImage)
        val titleText: TextView = itemView.findViewById(R.id.titleText)
        val descriptionText: TextView = itemView.findViewById(R.id.descriptionText)
    }

    /**
     * Swaps in the new list with no diff, so every bound page rebinds, even the ones that did not
     * change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSlides(newItems: List<MtSlideItem>) {
        this.items = newItems
        notifyDataSetChanged()

    }
}
