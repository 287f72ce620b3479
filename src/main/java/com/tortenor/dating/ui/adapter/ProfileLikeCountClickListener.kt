/*
 * Shows a titled toast with the like count of the item at the position fixed at construction,
 * inflated from the adapter's context, passing 1 and the profile's displayName. The superlike
 * listener does the same with 2.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import com.tortenor.dating.utils.Util

class ProfileLikeCountClickListener(
    private val adapter: ProfileWithTortenorTuneAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = adapter.items
        Util.showTitledToast(
            list.get(position).likeCount.toString(),
            LayoutInflater.from(adapter.context),
            adapter.context,
            1,
            list.get(position).displayName
        )
    }
}
