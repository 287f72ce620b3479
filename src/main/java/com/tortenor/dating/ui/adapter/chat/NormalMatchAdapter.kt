/*
 * Lists matches as "name, age" rows with an avatar and a verified badge. Each row's click goes to
 * NormalMatchClickListener, along with the match and the position it was bound at. The list
 * reference is fixed at construction.
 */
package com.tortenor.dating.ui.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LoginViewHelper
import app.ui.click.NormalMatchClickListener
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.NormalMatch
import com.google.android.material.imageview.ShapeableImageView
import com.tortenor.dating.data.remote.ServerUrls

class NormalMatchAdapter(
    val normalMatches: List<NormalMatch>,
    val clickListener: (NormalMatch, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LoginViewHelper.inflateLayout(parent, "parent", R.layout.item_normal_match, parent, false)
        return NormalMatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NormalMatchViewHolder
        val normalMatch = normalMatches[position]
        holder.name.text = normalMatch.name + ", " + normalMatch.age
        // Only the exact string "1" shows the badge; any other value hides it. Both branches set
        // visibility because holders are recycled.
        if (normalMatch.verification == "1")
            holder.verifiedIcon.visibility = View.VISIBLE
        else
            holder.verifiedIcon.visibility = View.GONE

        // The avatar view's context is used for the Glide request, and the URL comes from the
        // first profile image name.
        Glide.with(holder.avatar.context)
            .load("${ServerUrls.mediaCdn}/photos/${normalMatch.profileImage1}")
            .into(holder.avatar)

        // A new listener is created on each bind with the position as bound then. It is not
        // updated if rows move without being rebound.
        holder.itemView.setOnClickListener(NormalMatchClickListener(clickListener, normalMatch, position))
    }

    override fun getItemCount(): Int {
        return normalMatches.size
    }

    /**
     * A nested class rather than an inner one, so a holder keeps no reference to the adapter.
     */
    class NormalMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.nameTextView)
        val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        val avatar: ShapeableImageView = itemView.findViewById(R.id.cardImageView)

    }
}
