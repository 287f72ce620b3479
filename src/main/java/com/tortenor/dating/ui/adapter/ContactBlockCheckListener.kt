/*
 * Check listener bound to one contact: when the box turns checked it prints the contact's name and
 * number to standard output, and unchecking does nothing.
 */
package com.tortenor.dating.ui.adapter

import android.widget.CompoundButton
import com.tortenor.dating.data.model.Contact

class ContactBlockCheckListener (
        private val contact: Contact
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                println("Contact Blocked: ${contact.name} ID: ${contact.number}")
            }
        }
    }
