package com.tortenor.dating.utils

import androidx.lifecycle.Observer

/**
 * Every delivered value, null included, ends in a thrown NullPointerException.
 */
class ObserveOnceObserver : Observer<Any?> {
    override fun onChanged(t : Any?) {
        // No handler is attached to this observer
        throw NullPointerException()
    }
}
