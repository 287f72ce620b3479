package com.tortenor.dating.viewmodel.chat

import X7.a_2

class ChatEventDispatcher(
    private val handler: (Array<out Any?>) -> Unit
) : a_2.a_3 {

    /**
     * Passes the same args array straight through, with no copy or filtering.
     */
    override fun call(args: Array<out Any?>) {
        handler(args)
    }
}
