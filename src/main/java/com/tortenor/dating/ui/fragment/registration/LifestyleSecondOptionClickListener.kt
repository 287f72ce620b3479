/*
 * Records the drinking choice: passes the tapped option and the previous drinkingView to
 * highlightSelection, then stores the tapped option and rechecks the continue button.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import android.widget.TextView

class LifestyleSecondOptionClickListener(
    private val fragment: UserLifeStyleInRegistrationFragment,
    private val option: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.highlightSelection(option,
            fragment.drinkingView)
        // This must follow highlightSelection, which still needs the previous selection.
        fragment.drinkingView = option
        fragment.updateContinueButton()
    }
}
