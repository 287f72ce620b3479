/*
 * Reports typing state: the first text change sends sendTyping(true), and each change restarts a
 * one-second timer whose expiry sends sendTyping(false).
 */
package com.tortenor.dating.ui.fragment.chat

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import java.util.TimerTask

/** Updates typing state when the user interacts with the input */
class TypingTextWatcher(
    private val fragment: MessageListFragment
) : TextWatcher {
    /**
     * Written from both the main thread and the timer thread, so it is volatile.
     */
    @Volatile
    private var typing = false
    private var typingTimer = Timer()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!typing) {
            typing = true
            fragment.viewModel.sendTyping(true)
        }

        // A cancelled Timer cannot schedule again, so a new one replaces it on each change.
        typingTimer.cancel()
        typingTimer = Timer()

        typingTimer.schedule(object : TimerTask() {
            override fun run() {
                typing = false
                fragment.viewModel.sendTyping(false)
            }
        }, 1000)
    }
    override fun afterTextChanged(s: Editable?) {}
}
