/*
 * Shows QuoteMatch entries as rows with name, age, verification badge, optional quote and photo.
 * The adapter only picks the match for a position. The holder's bind fills the views and sets a
 * row click that passes the match and its bind-time position to the supplied lambda. Visibility is
 * set both ways on each bind so that recycled rows don't keep an earlier match's badge or quote.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.QuoteMatch
import com.tortenor.dating.utils.setGone as gone
import com.google.android.material.imageview.ShapeableImageView
import com.tortenor.dating.data.remote.ServerUrls

class QuoteMatchAdapter(
    val matches: ArrayList<QuoteMatch>,
    val clickListener: (QuoteMatch, Int) -> Unit
) : RecyclerView.Adapter<QuoteMatchAdapter.QuoteMatchViewHolder>() {

    override fun getItemCount(): Int {
        return matches.size
    }

    override fun onBindViewHolder(holder: QuoteMatchViewHolder, position: Int) {
        val match = matches[position]
        holder.bind(match, clickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteMatchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_quote_match, parent, false)
        return QuoteMatchViewHolder(view)
    }

    class QuoteMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.nameText)
        val ageText: TextView = itemView.findViewById(R.id.ageText)
        val verifiedBadge: ImageView = itemView.findViewById(R.id.verifiedBadge)
        val photo = itemView.findViewById<ShapeableImageView>(R.id.photo)
        val quoteText = itemView.findViewById<TextView>(R.id.quoteText)

        fun bind(quoteMatch: QuoteMatch, clickListener: (QuoteMatch, Int) -> Unit, position: Int) {
            // The trailing comma and space let nameText and ageText read together as "name, age".
            nameText.text = "${quoteMatch.name}, "
            ageText.text = quoteMatch.age.toString()
            // Only a verification value of exactly "1" shows the badge; any other value, null
            // included, hides it.
            val bool = quoteMatch.verification  == "1"
            if(bool)
            {
                verifiedBadge.visibility = View.VISIBLE
            }
            else
            {
                verifiedBadge.visibility = View.GONE
            }
            // quote must be non-null, since !! throws. An empty quote hides the text view, and a
            // non-empty one makes it visible again after an earlier hide.
            if(quoteMatch.quote!!.isEmpty())
            {
                quoteText.gone()
            }
            else
            {
                quoteText.text = quoteMatch.quote
                quoteText.visibility = View.VISIBLE
            }

            // The photo URL is the server's photos path followed by profileImage1.
            Glide.with(photo).load("${ServerUrls.images}/photos/" + quoteMatch.profileImage1).into(photo)

            // The position is fixed when the row is bound, not read when it is tapped.
            itemView.setOnClickListener {
                clickListener(quoteMatch, position)
            }
        }
    }
}
