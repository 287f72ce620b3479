package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R

/**
 * The GIF grid of BottomSheetGIFLayoutFragment: each cell plays its GIF URL; a tap passes the URL
 * and position to onGifClick.
 */
class GIFAdapter(
    private val items: List<String>,
    val onGifClick: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_gif, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val gifUrl = items[position]
        Glide.with(viewHolder.gifImage.context)
            .asGif()
            .load(gifUrl)
            .centerCrop()
            .into(viewHolder.gifImage)
        viewHolder.gifImage.setOnClickListener(MultiActionClickListener3(this, gifUrl, position, 0))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gifImage: ImageView = itemView.findViewById(R.id.gifImage)
    }
}
