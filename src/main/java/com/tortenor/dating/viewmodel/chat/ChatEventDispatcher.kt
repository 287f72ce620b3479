/*
 * Adapts a lambda into a socket.io Emitter.Listener, passing each event's arguments through
 * unchanged.
 */
package com.tortenor.dating.viewmodel.chat

import io.socket.emitter.Emitter

class ChatEventDispatcher(
    private val handler: (Array<out Any?>) -> Unit
) : Emitter.Listener {

    override fun call(args: Array<out Any?>) {
        handler(args)
    }
}
