package com.tortenor.dating.viewmodel.chat

import X7.a_2

/**
 * Wraps the lambda so it can be passed wherever a_2.a_3 is expected.
 */
class ChatEventForwarder(
    private val handler: (Array<out Any?>) -> Unit
) : a_2.a_3 {

    override fun call(args: Array<out Any?>) {
        // üîÅ thin passthrough only
        handler(args)
    }
}
