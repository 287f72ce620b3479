/*
 * Receives a socket event, logs its arguments, and hands the whole argument array, unchanged, to
 * the chat event dispatcher's call method.
 */
package com.tortenor.dating.data.remote

import io.socket.emitter.Emitter
import com.tortenor.dating.viewmodel.chat.ChatEventDispatcher
import timber.log.Timber
import java.util.Arrays

class FirstMessageListener(private val handler: ChatEventDispatcher) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        Timber.d("Received new message first: ${Arrays.toString(args)}")
        handler.call(args)
    }
}
