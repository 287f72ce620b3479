/*
 * Snaps the range seek bar when the switch toggles and mirrors its progress into the value text.
 */
package com.tortenor.dating.ui.fragment

import android.widget.CompoundButton
import app.binding.PreferenceBinding

class PreferenceSeekBarToggleListener(
    private val fragment: PreferenceFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val binding = fragment.binding as PreferenceBinding

        // Checking sets 500. Unchecking resets to 150 only if the bar still reads 500, so a value
        // the user picked, such as 80, stays.
        when {
            isChecked -> binding.rangeSeekBar.progress = 500
            binding.rangeSeekBar.progress == 500 -> binding.rangeSeekBar.progress = 150
        }

        // Runs in both cases, so the text always matches the bar.
        binding.rangeValueText.text = binding.rangeSeekBar.progress.toString()
    }
}
