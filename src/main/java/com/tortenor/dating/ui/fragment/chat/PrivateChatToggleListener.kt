/*
 * Forwards switch changes to the chat view model as the private mode for the fragment's current
 * chat. It also logs an analytics event named for the new state.
 */
package com.tortenor.dating.ui.fragment.chat

import android.widget.CompoundButton
import com.tortenor.dating.utils.Analytics

class PrivateChatToggleListener(
    val fragment: MessageListFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            fragment.chatViewModel.setPrivateChatMode(fragment.chatId, true)
            Analytics().logEvent("private_chat_enabled")
        } else {
            fragment.chatViewModel.setPrivateChatMode(fragment.chatId, false)
            Analytics().logEvent("private_chat_disabled")
        }
    }
}
