/*
 * Fires one fixed navigation action on the activity's main controller when invoked.
 */
package com.tortenor.dating.ui.activity

import com.tortenor.dating.R

private class HandleUserDataNavigation1(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.mainNavController.navigate(R.id.action_bringBackMainFragFromProfileMain)
    }
}
