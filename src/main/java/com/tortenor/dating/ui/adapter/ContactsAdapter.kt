/*
 * Lists contacts by name, each with a switch, from the mutable contacts list that callers replace
 * or fill. Each holder looks up its two views once in onCreateViewHolder and keeps them in
 * lateinit fields, which must be set before any bind reads them. Binding always shows the switch
 * unchecked.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.dating.R
import com.tortenor.dating.data.model.Contact

class ContactsAdapter(listener: BlockContactSwitchListener? = null,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var contacts = ArrayList<Contact>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var name: TextView
        lateinit var toggle: SwitchCompat
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val currentContact = contacts[position]
        holder.name.text = currentContact.name
        holder.toggle.apply {
            // The old listener is removed before isChecked changes, so that resetting a recycled
            // switch fires no callback left from its previous row.
            setOnCheckedChangeListener(null)
            isChecked = false
            setOnCheckedChangeListener { _, _ ->
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_block_contact, parent, false)

        return ViewHolder(view).apply {
            name = view.findViewById(R.id.title)
            toggle = view.findViewById(R.id.block)
        }
    }
}
