/*
 * Lists gender options from models as rows that show a name and hold a definition hidden on bind.
 * Each row's container gets an OtherGenderClickListener built with the adapter, the position, the
 * holder and the model, so what a tap does is decided there.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.OtherGenderFragment
import com.tortenor.dating.viewmodel.OtherGenderModel

class OtherGenderAdapter(
    models: ArrayList<OtherGenderModel>, val fragment: OtherGenderFragment?,
    context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val models: ArrayList<OtherGenderModel> = models

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OtherGenderViewHolder
        val model = models[position]
        viewHolder.titleView.text = model.genderName
        viewHolder.subtitleView.text = model.genderDefinition
        // The definition text is set and then hidden on every bind, so a recycled row always
        // starts with it collapsed.
        viewHolder.subtitleView.visibility = View.GONE
        viewHolder.container.setOnClickListener(
            OtherGenderClickListener(
                this,
                position,
                viewHolder,
                model
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.birth_period_layout, parent, false)
        return OtherGenderViewHolder(itemView)
    }

    /**
     * Views are looked up once per holder. Because the fields have non-null types, a layout
     * lacking title_text, subtitle_text or container makes construction throw.
     */
    class OtherGenderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title_text)
        val subtitleView: TextView = view.findViewById(R.id.subtitle_text)

        init {
            val tickImage: ImageView = view.findViewById(R.id.tick_image)
            val selectImage: ImageView = view.findViewById(R.id.select_image)
        }

        val container: LinearLayout = view.findViewById(R.id.container)
    }
}
