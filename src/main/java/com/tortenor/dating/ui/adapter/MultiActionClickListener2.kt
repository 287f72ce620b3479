/*
 * One click listener serving three screens, chosen by kind: 0 passes an achievement to the badges
 * adapter, 1 sets the freeze-account switch from a settings dialog and closes it, and any other
 * value opens the profile user's music link. target and payload are cast to whatever type each
 * kind expects.
 */
package com.tortenor.dating.ui.adapter

import android.app.Dialog
import android.view.View
import app.binding.FragmentSettingsBinding
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.badge.Achievement
import com.tortenor.dating.ui.fragment.SettingsFragment
import com.tortenor.dating.ui.fragment.profile.SingleSwipeProfileFragment

class MultiActionClickListener2(
    private val kind: Int,                     // 0=badge, 1=settings dialog, else=music link
    private val target: Any?,             // adapter / fragment
    private val payload: Any?            // Achievement / Dialog / User
) : View.OnClickListener {
    override fun onClick(v: View) {
        val data = payload
        val ctx = target

        when (kind) {
            0 -> { (ctx as BadgesAdapter).onAchievementClick(data as Achievement) }

            1 -> {
                // Settings fragments: payload = Dialog; the flag is cleared while the switch is set
                (ctx as SettingsFragment).suppressToggle = false
                (ctx.binding as FragmentSettingsBinding).freezeAccountSwitch.isChecked = ctx.actionPending
                // The flag goes back to true only after the switch is set, so only this
                // programmatic change runs with it false.
                ctx.suppressToggle = true
                (data as Dialog).dismiss()
            }

            else -> { (ctx as SingleSwipeProfileFragment).openUrl((data as User).musicLink) }
        }
    }
}
