/*
 * On each click, navigates the given MainActivity's controller to the view-pager destination with
 * the supplied NavOptions.
 */
package com.tortenor.dating.ui.activity

import android.view.View
import androidx.navigation.NavOptions
import com.tortenor.dating.R

class MainNavigateClickListener(

    private val activity: MainActivity,
    private val options: NavOptions
    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.mainNavController.navigate(R.id.viewPagerFragment, null, options)
    }
}
