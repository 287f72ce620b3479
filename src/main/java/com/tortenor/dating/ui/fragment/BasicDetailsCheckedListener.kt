/*
 * Writes "yes" into the fragment's genderPreference when the bound button is checked, and an empty
 * string when it is unchecked.
 */
package com.tortenor.dating.ui.fragment

import android.widget.CompoundButton

class BasicDetailsCheckedListener(
    val fragment: UserBasicDetailsEditFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.genderPreference = if(isChecked) "yes" else ""
    }
}
