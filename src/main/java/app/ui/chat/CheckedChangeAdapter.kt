package app.ui.chat

import android.widget.CompoundButton
import app.binding.SettingsRowBinding
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.tortenor.dating.R
import com.tortenor.dating.ui.fragment.chat.ChatSettingFragment

/**
 * Checked-change listener that forwards a chip's state or updates the chat settings switch, chosen by type.
 */
class CheckedChangeAdapter : CompoundButton.OnCheckedChangeListener {

    val type: Int
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onCheckedChanged(p0: CompoundButton, p1: Boolean) {

        // Every type treats the target as the chat settings fragment. (The merged type 0, which
        // forwarded to a Material Chip's internal listener, is library code and is left out.)
        when(type) {

            else -> {
                val fragment = target as ChatSettingFragment

                // Checked tints the thumb green and the track pink and shows the on background;
                // unchecked clears both tints and shows the off background. Both branches then
                // send the chat setting with the current mute value and false.
                if (p1) {
                    val myColour = ContextCompat.getColor(fragment.requireContext(), R.color.green)
                    DrawableCompat.setTint((fragment.binding as SettingsRowBinding).settingSwitch.getThumbDrawable(), myColour)
                    val myColour1 = ContextCompat.getColor(fragment.requireContext(), R.color.pinkShade)
                    DrawableCompat.setTint((fragment.binding as SettingsRowBinding).settingSwitch.getTrackDrawable(), myColour1)
                    (fragment.binding as SettingsRowBinding).switchBackground.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sw_track_on))
                    fragment.userViewModel.setChatSetting(fragment.uid, fragment.receiverUid, fragment.muteMessage, false)
                } else {
                    (fragment.binding as SettingsRowBinding).settingSwitch.getThumbDrawable().clearColorFilter()
                    (fragment.binding as SettingsRowBinding).settingSwitch.getTrackDrawable().clearColorFilter()
                    (fragment.binding as SettingsRowBinding).switchBackground.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.sw_track_off))
                    fragment.userViewModel.setChatSetting(fragment.uid, fragment.receiverUid, fragment.muteMessage, false)

                }
            }
        }


    }

}
