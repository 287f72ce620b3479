package com.tortenor.dating.ui.helper

import android.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

/**
 * Reads the feet/inches `NumberPicker` values, writes `"$feet' $inches""` to the height
 * label and dismisses the picker [dialog].
 */
class HeightPickerClickListener(
    val feetPicker: NumberPicker,
    val inchesPicker: NumberPicker,
    val heightText: TextView,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val feet = feetPicker.value
        val inches = inchesPicker.value

        // Picker values 5 and 7 give the label 5' 7"; the values are not checked against any
        // range.
        heightText.text = "$feet' $inches\""
        dialog.dismiss()
    }
}
