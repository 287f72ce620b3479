/*
 * Opens the swiped profile's musicLink through the fragment's openUrl, with no check on the link
 * here.
 */
package com.tortenor.dating.ui.fragment.profile

import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed

class MusicLinkClickListener(
    private val fragment: SingleSwipeProfileFragment,
    private val swipeProfile: Detailed
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.openUrl(swipeProfile.musicLink)
    }
}
