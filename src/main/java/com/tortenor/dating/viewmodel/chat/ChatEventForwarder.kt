package com.tortenor.dating.viewmodel.chat

import io.socket.emitter.Emitter

/**
 * Wraps the lambda so it can be passed wherever an Emitter.Listener is expected.
 */
class ChatEventForwarder(
    private val handler: (Array<out Any?>) -> Unit
) : Emitter.Listener {

    override fun call(args: Array<out Any?>) {
        // üîÅ thin passthrough only
        handler(args)
    }
}
