/*
 * Shows one row per lifestyle detail with its icon, title and value, and opens a fixed screen when
 * a row is tapped. Rows whose detail is empty show the add-details string in grey with a trailing
 * add icon. Filled rows show the value in near-black with no icon. The screen is chosen only by
 * the row's position, so items must stay in the order the navigation mapping assumes.
 */
package com.tortenor.dating.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.BasicDetailsInfo

class LifeStyleDetailsAdapter(
    private val items: List<BasicDetailsInfo>,
    val navController: NavController,
    private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's three views once per holder, so binding only sets values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icons)
        val title: TextView = view.findViewById(R.id.title)
        val detail: TextView = view.findViewById(R.id.detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.basic_details_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val getData = items[position]

        (holder as ViewHolder).apply {
            icon.setImageResource(getData.icon)
            title.setText(getData.title)
            detail.text = getData.detail
            with(itemView) {
                setOnClickListener { view ->
                    when (holder.adapterPosition) {
                        0 -> navController.navigate(R.id.travelFragment)
                        1 -> navController.navigate(R.id.musicFragment)
                        2 -> navController.navigate(R.id.festivalsFragment)
                        3 -> navController.navigate(R.id.artsAndentertainmentFragment)
                        4 -> navController.navigate(R.id.petsFragment)
                        5 -> navController.navigate(R.id.sportsFragment)
                        6 -> navController.navigate(R.id.activFragment)
                        7 -> navController.navigate(R.id.chillFragment)
                        8 -> navController.navigate(R.id.gamingFragment)
                    }
                }

                // If detail is empty, set styles
                val isDetailEmpty = getData.isEmpty

                // Both branches set colour, drawable and padding because holders are reused.
                // Without the reset, a recycled filled row would keep the add icon.
                if (isDetailEmpty) {
                    detail.setTextColor(Color.parseColor("#575757"))
                    detail.text = this@LifeStyleDetailsAdapter.resources.getString(R.string.adddetails)
                    detail.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(context, R.drawable.ic_add), null
                    )
                    // Converts 6 dp to pixels, rounding to nearest: at density 2.0 that is 12.5,
                    // cast to 12 px.
                    detail.compoundDrawablePadding = (6 * context.resources.displayMetrics.density + 0.5f).toInt()
                } else {
                    detail.setTextColor(Color.parseColor("#0F0F0F"))
                    detail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    detail.compoundDrawablePadding = 0 // Reset padding if detail is set
                }
            }
        }
    }

    override fun getItemCount() = items.size
}
