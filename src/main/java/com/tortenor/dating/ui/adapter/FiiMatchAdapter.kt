package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.FiiMatch
import com.google.android.material.imageview.ShapeableImageView
import com.tortenor.dating.data.remote.ServerUrls

/**
 * The Fii matches row of MatchListFragment, in the normal-match cell; a tap passes the match and
 * its position to clickListener.
 */
class FiiMatchAdapter(
    val fiiMatches: List<FiiMatch>,
    val clickListener: (FiiMatch, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_normal_match, parent, false)
        return FiiMatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FiiMatchViewHolder
        val fiiMatch = fiiMatches[position]
        holder.name.text = fiiMatch.name + ", " + fiiMatch.age
        if (fiiMatch.verification == "1")
            holder.verifiedIcon.visibility = View.VISIBLE
        else
            holder.verifiedIcon.visibility = View.GONE

        Glide.with(holder.avatar.context)
            .load("${ServerUrls.mediaCdn}/photos/${fiiMatch.profileImage}")
            .into(holder.avatar)

        holder.itemView.setOnClickListener(FiiMatchClickListener(clickListener, fiiMatch, position))
    }

    override fun getItemCount(): Int {
        return fiiMatches.size
    }

    class FiiMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.nameTextView)
        val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        val avatar: ShapeableImageView = itemView.findViewById(R.id.cardImageView)
    }
}
