/*
 * Chooses what a click does from the action code. Action 0 sends the block-contacts screen to its
 * selected-contacts destination, 1 toggles a passion label, and any other code attaches a listener
 * to the gender display switch. The fragment must match the type each action casts to.
 */
package com.tortenor.dating.ui.fragment

import android.view.View
import android.widget.TextView
import app.binding.UserBasicDetailsBinding
import com.tortenor.dating.R

class FragmentSetupClickListener(val fragment: BaseFragment<*>, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (fragment as BlockContactsFragment).navigateTo(R.id.action_blockContact_to_selectedContactInFragment, null)
            }
            // This uses the friends_family string where the action listener's code 1 passes a raw
            // number.
            1 -> {
                (fragment as PassionEditFragment).togglePassionView(
                    view as TextView,
                    R.string.friends_family
                )
            }
            else -> {
                (fragment as UserBasicDetailsEditFragment).let { fragment ->
                    with(fragment.binding as UserBasicDetailsBinding) {
                        // Each click replaces the switch's listener with a new
                        // BasicDetailsCheckedListener rather than adding another one.
                        genderDisplaySwitch.setOnCheckedChangeListener(BasicDetailsCheckedListener(fragment))
                    }
                }
            }
        }
    }
}
