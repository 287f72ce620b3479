/*
 * On any view click, sends the edit profile fragment to the block-report dialog destination
 * without arguments.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.R

class NavigateAction(
    private val fragment: EditProfileFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.navigateTo(R.id.blockReportDialog, null)
    }
}
