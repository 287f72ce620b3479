/*
 * When the mobile input field gains focus, this sets an outline drawable at the field's start and
 * a 5 dp gap between the icon and the text. Losing focus changes nothing.
 */
package com.tortenor.dating.ui.fragment.registration

import android.view.View
import app.binding.InputFormBinding
import com.tortenor.dating.R
import androidx.core.content.ContextCompat

class MobileFocusChangeListener(private val fragment: MobileLoginRegistrationFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val singleton = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_app_primary_outline)
            val main = fragment.binding as InputFormBinding
            main.inputField.setCompoundDrawablesWithIntrinsicBounds(singleton, null, null, null)

            val context = fragment.requireContext()
            val resources = context.resources
            val displayMetrics = resources.displayMetrics
            // Converts 5 dp to pixels by multiplying by the screen density and truncating. For
            // example, density 2.75 gives 13.75, which becomes 13 px.
            val pixels = (5 * displayMetrics.density).toInt()
            main.inputField.compoundDrawablePadding = pixels
        }
    }

}
