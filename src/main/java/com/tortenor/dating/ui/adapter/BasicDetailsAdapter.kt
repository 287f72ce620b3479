/*
 * Lists BasicDetailsInfo rows with icon, title and detail text from a fixed list, and styles each
 * row by whether its value is empty. Empty rows replace the detail with a gray "tap to add"
 * prompt, and filled rows show the value in near-black with no compound drawables. Every row's
 * click goes to a ScreenActionClickListener built with this adapter and 0.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.BasicDetailsInfo

class BasicDetailsAdapter(
    val items: List<BasicDetailsInfo>,
    val navController: NavController,
    val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = items[position]

        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        holder.detail.text = item.detail

        // A new listener is made on each bind, replacing the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(
            ScreenActionClickListener(this, 0)
        )

        if (item.isEmpty) {
            // Gray placeholder text
            holder.detail.setTextColor(Color.parseColor("#575757"))
            holder.detail.text = resources.getString(R.string.tap_to_add)
            // Converts 6 dp to pixels with rounding: at density 2.0, 6*2.0+0.5 = 12.5 becomes 12,
            // and at 2.75, 16.5+0.5 = 17.
            holder.detail.compoundDrawablePadding =
                (6 * holder.itemView.context.resources.displayMetrics.density + 0.5f).toInt()

        } else {
            // Black + No icon
            holder.detail.setTextColor(Color.parseColor("#0F0F0F"))
            holder.detail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.detail.compoundDrawablePadding = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_row, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.benefitIcon)
        val title: TextView = view.findViewById(R.id.benefitTitle)
        val detail: TextView = view.findViewById(R.id.benefitDescription)
    }
}
