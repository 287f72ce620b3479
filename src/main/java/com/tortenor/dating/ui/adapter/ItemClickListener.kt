/*
 * Contract for profile taps and profile actions; callers of onItemAction may leave out textState
 * ("") and shouldClick (true).
 */
package com.tortenor.dating.ui.adapter

import android.view.View
import com.tortenor.dating.data.model.response.swipe.Detailed

interface ItemClickListener {
    fun onItemClick(profile: Detailed, tag: Int, position: Int)
    fun onItemAction(view: View, tag: Int, position: Int, profile: Detailed, textState: String = "", shouldClick: Boolean = true)
}
