/*
 * Handles two click cases chosen by type. Type 0 reads the stored uid from shared preferences into
 * MainActivity, refreshes likes only when that uid is non-empty, and then navigates to the likes
 * screen with arg as optional NavOptions. Any other type moves the lifestyle selection highlight
 * to the TextView in arg and re-checks the continue button.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.registration.UserLifeStyleInRegistrationFragment

class LifestyleClickListener(
    private val type:Int,
    private val target:Any,
    private val arg:Any?
):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0->{
                (target as MainActivity).apply {
                    (arg as NavOptions?).let {
                        uid = TortenorApplication.prefs.prefs.getString("uid", "")
                            .toString()
                        if (uid.isNotEmpty()) likesViewModel.refreshLikes(uid)
                        mainNavController
                            .navigate(R.id.likesContentFragment, null, it)
                    }
                }
            }
            else ->{
                (target as UserLifeStyleInRegistrationFragment).apply {
                    (arg as TextView).let {
                        highlightSelection(it,petView)
                        // highlightSelection is given the old petView, so petView is reassigned
                        // only after that call.
                        petView = it
                        updateContinueButton()
                    }
                }
            }
        }

    }
}
