/*
 * Copies the switch's checked state into the fragment's pendingLoad flag and does nothing else.
 */
package com.tortenor.dating.ui.fragment

import android.widget.CompoundButton

class PreferenceCheckedListener(
    private val fragment: PreferenceFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        fragment.pendingLoad = isChecked
    }
}
