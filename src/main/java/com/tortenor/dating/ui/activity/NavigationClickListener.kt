/*
 * Picks a click action by type. For type 0, MainActivity opens the chats content screen when the
 * shared AppData.fromNotifications flag is set, and otherwise pops back to the main profile
 * screen. Type 1 opens the languages bottom sheet and closes the one in arg. Other types toggle a
 * movie interest TextView and refresh the next button.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.profile.EditProfileFragment
import com.tortenor.dating.ui.fragment.registration.UserInterestEditFragment
import com.tortenor.dating.utils.AppData
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class NavigationClickListener(
   private val type: Int,
    private val target: Any,
    private val arg:Any?

    ):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type)
        {
            0 ->{
                (target as MainActivity).apply {
                    if(AppData.fromNotifications){
                        mainNavController
                            .navigate(R.id.chatsContentFragment,null, arg as NavOptions?)
                        Timber.tag("from_notification").d("should be true")
                        // The flag is cleared after navigating, so only the first click after a
                        // notification goes to chats; later clicks take the pop-back path.
                        AppData.fromNotifications = false
                    }
                    else{
                        mainNavController
                            .popBackStack(R.id.mainProfileFragment,false)
                        Timber.tag("navigation_3").d("called")
                        Timber.tag("from_notification").d("should be false")
                    }
                }
            }
            1 ->{
                (target as EditProfileFragment).apply {
                    showLanguageKnownBottomSheet()
                    (arg as BottomSheetDialog).dismiss()
                }
            }
            else ->{
                (target as UserInterestEditFragment).apply {
                    (arg as TextView).let {
                        toggleInterest(it,selectedMovies)
                        updateNextButton()
                    }
                }
            }
        }
    }
}
