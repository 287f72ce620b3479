package com.tortenor.dating.ui.fragment

import android.view.LayoutInflater
import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment
import com.tortenor.dating.utils.Util

/**
 * The super-likes count on a profile: shows the super-like count as the message, with the
 * display name as the title (the likes count does the same through ProfileDetailClickHandler 0).
 */
class DetailedActionClickListener(
    private val kind: Int,
    private val user: Detailed,
    private val fragment: SingleSwipeProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Util.showTitledToast(
            message = user.superlikeCount.toString(),
            inflater = LayoutInflater.from(fragment.context),
            activity = fragment.requireContext(),
            duration = 1,
            title = user.displayName
        )
    }
}
