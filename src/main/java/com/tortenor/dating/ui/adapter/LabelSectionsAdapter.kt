/*
 * Shows each PassionSection as a titled row whose nested RecyclerView lays out that section's
 * passions in wrapping flexbox rows through a PassionsAdapter. Every nested adapter created while
 * binding is kept in passionAdapters. The two highlight methods search that list and recolor a
 * matching passion's held view green or black directly, without rebinding. A tap on any passion
 * goes out through the holder's onPassionClick with the adapter-wide selectable flag.
 */
package com.tortenor.dating.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.PassionItem
import com.tortenor.dating.data.model.PassionSection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * [LabelSectionsAdapter] is used for showing the sections with the passion names.
 * */
class LabelSectionsAdapter(
    private val sections: ArrayList<PassionSection>,
    private val preSections: List<String>,
    private val context: Context,
    selectedItems: Int,
    private val selectable: Boolean,
    private val resources: Resources,
    private val onPassionClick: (PassionItem.Passion, View, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gains one entry on every bind, rebinds of the same row included, and both highlight methods
     * search every entry.
     */
    private val passionAdapters = ArrayList<PassionsAdapter>()
    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_section, parent, false),
            onPassionClick,
            context,
            selectable
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentHolder = holder as SectionViewHolder

        with(sections[position]) {
            currentHolder.title.text = label.text
            with(currentHolder.passionList) {
                // A fresh FlexboxLayoutManager and PassionsAdapter are built on each bind,
                // replacing whatever a recycled holder's nested list showed before.
                val layoutManager = FlexboxLayoutManager(this@LabelSectionsAdapter.context)
                layoutManager.setFlexDirection(0)
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                this.layoutManager = layoutManager
                // The click lambda closes over currentHolder, so taps report through that holder's
                // callback and selectable flag; preSections goes to every nested adapter
                // unchanged.
                val passionsAdapter = PassionsAdapter(
                    passions, this@LabelSectionsAdapter.context,
                    this@LabelSectionsAdapter.resources,
                    { passion, view -> currentHolder.onPassionClick(passion, view, currentHolder.selectable) },
                    preSections,
                )
                adapter = passionsAdapter
                // Registers the nested adapter so the highlight methods can reach its passions and
                // holderMap.
                passionAdapters.add(passionsAdapter)

            }
        }
    }

    /**
     * [setPassionHighlightByResId] is used for highlighting the passion by [name].
     * */
    fun setPassionHighlightByResId(name: Int, isHighlighted: Boolean) {
        context.getString(name)
        // name is compared with each Passion.name, which the text variant resolves as a string
        // resource id, and the first match in each nested adapter is recolored. With no match
        // indexOfFirst gives -1, and whenever holderMap yields no holder for the index, the
        // nullable cast and ?.let leave that adapter untouched.
        passionAdapters.forEach { passionAdapter ->
            val positionToModify =
                passionAdapter.passions.indexOfFirst { passion -> passion.name == name }

            (passionAdapter.holderMap[positionToModify] as PassionsAdapter.PassionViewHolder?)?.itemView?.let { view ->
                if (isHighlighted) view.setBackgroundResource(R.drawable.background_button_green)

                else view.setBackgroundResource(R.drawable.background_button_black)
            }
        }
    }

    /**
     * [setPassionHighlightByText] is used for highlighting the passion by [passionText].
     * */
    fun setPassionHighlightByText(passionText: String, isHighlighted: Boolean) {
        // Each passion's name is resolved through its nested adapter's context, so passionText
        // must equal the shown text exactly, case and current locale included. True paints the
        // match green and false black; an adapter with no matching held view is skipped.
        passionAdapters.forEach { passionAdapter ->
            val positionToModify =
                passionAdapter.passions.indexOfFirst { passion -> passionAdapter.context.getString(passion.name) == passionText }

            (passionAdapter.holderMap[positionToModify] as PassionsAdapter.PassionViewHolder?)?.itemView?.let { view ->
                if (isHighlighted) view.setBackgroundResource(R.drawable.background_button_green)

                else view.setBackgroundResource(R.drawable.background_button_black)
            }
        }
    }

    /**
     * [SectionViewHolder] is used for holding sectionView.
     * */
    class SectionViewHolder(
        view: View,
        val onPassionClick: (PassionItem.Passion, View, Boolean) -> Unit,
        context: Context,
        val selectable: Boolean
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * layout_section must contain R.id.passion and R.id.passion_list, since both properties
         * are non-null.
         */
        val title: TextView = view.findViewById(R.id.passion)
        val passionList: RecyclerView = view.findViewById(R.id.passion_list)
    }
}
