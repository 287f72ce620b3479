/*
 * Provides single-choice toggling for one lifestyle category of the edit screen. The fragment
 * keeps the currently selected view for each category in its label fields. Clicking that same view
 * clears it. Clicking another view highlights it, reports the button's text and tag through
 * onValueChanged, restores the old selection's plain background and records the new view as
 * selected.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import com.tortenor.dating.R

class LifestyleOptionClickListener(
    private val category: String,
    private val fragment: UserLifestyleDetailsEditFragment,
    private val onValueChanged: (String, String) -> Unit,
    private val onViewSelected: (TextView) -> Unit,
    private val button: TextView
): View.OnClickListener {
    override fun onClick(v: View) {
        // An unknown category gives null here, so the non-null v never equals it. The click then
        // takes the select path, but no label field is updated.
        val label = when (category) {
            "exercise" -> fragment.exerciseLabel
            "drinking" -> fragment.drinkingLabel
            "pet" -> fragment.petLabel
            "sleeping" -> fragment.sleepingLabel
            "smoking" -> fragment.smokingLabel
            else -> null
        }
        // Tapping the selected option again clears the selection
        if (v == label) {
            v.setBackgroundResource(R.drawable.img_round_stroke)
            // Empty strings for both value and tag tell the caller the choice was cleared.
            onValueChanged("", "")
            when (category) {
                "exercise" -> fragment.exerciseLabel = null
                "drinking" -> fragment.drinkingLabel = null
                "pet" -> fragment.petLabel = null
                "sleeping" -> fragment.sleepingLabel = null
                "smoking" -> fragment.smokingLabel = null
            }
        } else {
            onViewSelected(v as TextView)
            v.setBackgroundResource(R.drawable.img_round_stroke_line)
            // The reported value and tag come from the button passed in at construction, not from
            // the clicked view v.
            val selectedText = button.text.toString()
            onValueChanged(selectedText, button.tag.toString())
            when (category) {
                "exercise" -> {
                    fragment.exerciseLabel?.setBackgroundResource(R.drawable.img_round_stroke)
                    fragment.exerciseLabel = v
                }
                "drinking" -> {
                    fragment.drinkingLabel?.setBackgroundResource(R.drawable.img_round_stroke)
                    fragment.drinkingLabel = v
                }
                "pet" -> {
                    fragment.petLabel?.setBackgroundResource(R.drawable.img_round_stroke)
                    fragment.petLabel = v
                }
                "sleeping" -> {
                    fragment.sleepingLabel?.setBackgroundResource(R.drawable.img_round_stroke)
                    fragment.sleepingLabel = v
                }
                "smoking" -> {
                    fragment.smokingLabel?.setBackgroundResource(R.drawable.img_round_stroke)
                    fragment.smokingLabel = v
                }
            }
        }
    }
}
