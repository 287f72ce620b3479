/*
 * Records the exercise choice: passes the tapped option and the previous exerciseView to
 * highlightSelection, then stores the tapped option and rechecks the continue button.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import android.widget.TextView

class LifestyleFirstOptionClickListener(
    private val fragment: UserLifeStyleInRegistrationFragment,
    private val option: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.highlightSelection(option,
            fragment.exerciseView
        )
        // This must follow highlightSelection, which still needs the previous selection.
        fragment.exerciseView = option
        fragment.updateContinueButton()
    }
}
