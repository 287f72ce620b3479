/*
 * On click, asks the swipe profile fragment to open the user's music link, read at click time.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.data.local.Entities.User

class SingleSwipeMusicLinkClickListener(
    private val fragment: SingleSwipeProfileFragment,
    private val user: User
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openUrl(user.musicLink)
    }
}
