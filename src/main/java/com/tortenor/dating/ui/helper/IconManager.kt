/*
 * Keeps the main activity and, when constructed, opens that activity's private shared preferences
 * file named icon_prefs.
 */
package com.tortenor.dating.ui.helper

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.tortenor.dating.ui.activity.MainActivity

class IconManager(private val activity: MainActivity) {

    //currently unused
    private val prefs: SharedPreferences =
        activity.getSharedPreferences("icon_prefs",MODE_PRIVATE)

    companion object {
    }

}
