/*
 * Cannot be instantiated and defines no navigation actions, only an empty companion.
 */
package com.tortenor.dating.ui.fragment.chat

class MessageListFragmentDirections private constructor() {
    companion object
}
