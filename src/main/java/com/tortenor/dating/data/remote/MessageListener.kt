/*
 * Socket listener for incoming messages: each event's arguments are logged, then passed as one
 * array to the chat event forwarder's call method.
 */
package com.tortenor.dating.data.remote

import io.socket.emitter.Emitter
import com.tortenor.dating.viewmodel.chat.ChatEventForwarder
import timber.log.Timber
import java.util.Arrays

class MessageListener(private val handler: ChatEventForwarder) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Timber.d("Received new message: ${Arrays.toString(args)}")
        handler.call(args)
    }
}
