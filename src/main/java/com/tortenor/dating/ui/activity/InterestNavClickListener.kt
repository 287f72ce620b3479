/*
 * Dispatches a click by type: 0 navigates MainActivity's controller to the companion screen, with
 * arg used as optional NavOptions. Any other value toggles the TextView passed in arg within the
 * interest fragment's selectedGames and then refreshes its next button.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.UserInterestEditFragment

class InterestNavClickListener(
    private val type:Int,
    private val target:Any,
    private val arg:Any
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type)
        {
            0->{
                (target as MainActivity).apply {
                    (arg as NavOptions?).let {
                        mainNavController.navigate(R.id.companionFragment, null, it)

                    }
                }

            }
            else->{
                (target as UserInterestEditFragment).apply {
                    (arg as TextView).let {
                        // The toggle runs first, so updateNextButton sees the updated selection.
                        toggleInterest(it,selectedGames)
                        updateNextButton()
                    }
                }
            }
        }

    }


}
