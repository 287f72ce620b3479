/*
 * Copies a toggle's checked state into the safety settings fragment's displayInfo flag on every
 * change.
 */
package com.tortenor.dating.ui.fragment

import android.widget.CompoundButton

class SafetyPrivacyCheckListener(val fragment: SafetyAndPrivacySettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.displayInfo = isChecked
    }
}
