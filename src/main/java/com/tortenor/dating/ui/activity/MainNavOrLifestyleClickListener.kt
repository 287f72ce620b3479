/*
 * Handles a click in one of two places, chosen by case. Case 0 routes the main nav controller
 * based on the persona flags in AppData. Any other case records a smoking answer in the lifestyle
 * registration step.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.UserLifeStyleInRegistrationFragment
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.CustomToast

class MainNavOrLifestyleClickListener(
    case: Int,
    arg1: Any,
    arg2: Any
) : View.OnClickListener {
    private val case = case
    private val arg1 = arg1
    private val arg2 = arg2
    override fun onClick(v: View?): Unit {
        when (case) {
            0 -> {
                val arg0: MainActivity = arg1 as MainActivity
                val opts: NavOptions = arg2 as NavOptions
                // isFiiKickIn is checked first. ViewActionClickListener sets it once the last
                // personality question is answered, so during persona creation the user gets a
                // wait toast instead of navigation.
                if(AppData.isFiiKickIn){
                    val toast = CustomToast(arg0)
                    toast.showShortToast("Please wait, Your Fii persona is being created")
                }else if(AppData.hasPersona) {
                    arg0.mainNavController
                        .navigate(R.id.nav_navto_fii_community_chat, null, opts)
                }else{
                    arg0.mainNavController.navigate(
                        R.id.nav_scan_to_community, null,
                        opts
                    )
                }
            }
            else -> {
                val arg0: UserLifeStyleInRegistrationFragment = arg1 as UserLifeStyleInRegistrationFragment
                val v:TextView = arg2 as TextView
                // highlightSelection gets the old smokingView before v replaces it, so the order
                // of these two lines matters.
                arg0.highlightSelection(v,arg0.smokingView)
                arg0.smokingView = v
                arg0.updateContinueButton()
            }
        }
    }
}
