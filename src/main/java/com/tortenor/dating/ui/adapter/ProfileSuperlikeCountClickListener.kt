/*
 * Shows a titled toast with the superlike count of the item at the position fixed at construction,
 * passing 2 and the displayName, where the like listener passes 1.
 */
package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import com.tortenor.dating.utils.Util

class ProfileSuperlikeCountClickListener(
    private val adapter: ProfileWithTortenorTuneAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = adapter.items
        Util.showTitledToast(
            list.get(position).superlikeCount.toString(),
            LayoutInflater.from(adapter.context),
            adapter.context,
            2,
            list.get(position).displayName
        )
    }
}
