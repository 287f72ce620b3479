/*
 * Restyles a chat settings row when its switch is toggled and saves the new state. Both branches
 * cast the fragment's binding to SettingsRowBinding, recolor switch thumbs and icon backgrounds
 * from resources, then call userViewModel.setChatSetting with uid, receiverUid, the checked flag
 * and profanityFilter. The state is therefore saved on every toggle.
 */
package com.tortenor.dating.ui.fragment.chat

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.tortenor.dating.R
import app.binding.SettingsRowBinding

class ChatSettingCheckedListener(
    private val chatSettingFragment: ChatSettingFragment
) :CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The cast throws ClassCastException if the fragment's binding is not a
            // SettingsRowBinding.
            val binding = chatSettingFragment.binding as SettingsRowBinding
            val color = ContextCompat.getColor(chatSettingFragment.requireContext(), R.color.green3)
            DrawableCompat.setTint(binding.rightSwitch.thumbDrawable, color)
            val color1 = ContextCompat.getColor(
                chatSettingFragment.requireContext(), R.color.gray_base
            )
            DrawableCompat.setTint(binding.rightSwitch.thumbDrawable, color1)
            val grayDrawable =
                ContextCompat.getDrawable(chatSettingFragment.requireContext(), R.drawable.bg_switch_right_gray)
            // In the checked state the right icon gets the gray background and the left icon the
            // blue one.
            binding.rightIcon.background = grayDrawable
            val blueDrawable =
                ContextCompat.getDrawable(chatSettingFragment.requireContext(), R.drawable.bg_switch_left_blue)
            binding.leftIcon.background = blueDrawable
            // Saves the setting as enabled, passing profanityFilter along as the fragment
            // currently holds it.
            chatSettingFragment.userViewModel.setChatSetting(
                chatSettingFragment.uid, chatSettingFragment.receiverUid, true, chatSettingFragment.profanityFilter
            )
        } else {
            val binding = chatSettingFragment.binding as SettingsRowBinding
            // The unchecked branch clears filters on leftSwitch, clears the rightSwitch thumb tint
            // and resets the left icon background; the right icon keeps the layout's gray.
            binding.leftSwitch.thumbDrawable.clearColorFilter()
            // A null tint list removes the thumb tint applied in the checked branch.
            DrawableCompat.setTintList(binding.rightSwitch.thumbDrawable, null)
            binding.leftSwitch.trackDrawable.clearColorFilter()
            val drawable =
                ContextCompat.getDrawable(chatSettingFragment.requireContext(), R.drawable.bg_switch_left_gray)
            binding.leftIcon.background = drawable
            // Saves the setting as disabled with the same uid, receiverUid and profanityFilter.
            chatSettingFragment.userViewModel.setChatSetting(
                chatSettingFragment.uid, chatSettingFragment.receiverUid, false, chatSettingFragment.profanityFilter
            )
        }
    }
}
