/*
 * Checking the box sets the distance seek bar to 500 and shows the na string. Unchecking sets it
 * to 150 and shows the seeking string. Either way it shows the progress in the value label and
 * calls updateContinueButton(1).
 */
package com.tortenor.dating.ui.fragment.registration

import android.widget.CompoundButton
import com.tortenor.dating.R

class DateWhomCheckListener(private val fragment: UserDateWhomFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.binding.distanceSeekBar.setProgress(500) // Set progress
            fragment.binding.distanceMessage.text = fragment.resources.getString(R.string.na) // Update text
        } else {
            fragment.binding.distanceSeekBar.setProgress(150) // Set progress
            fragment.binding.distanceMessage.text = fragment.resources.getString(R.string.seeking) // Update text
        }
        // This reads the progress back instead of reusing the literal, so the label shows the
        // value the seek bar actually holds after setProgress applied its range.
        fragment.binding.distanceValue.text = (fragment.binding.distanceSeekBar).progress.toString() // Show the progress value
        fragment.updateContinueButton(1) // Update continue button

    }
}
