/*
 * Orders chat messages oldest first by createdAt. compareValues puts a null createdAt before any
 * non-null one.
 */
package com.tortenor.dating.utils

import com.tortenor.dating.data.model.chat.Message

class ConversationMessages {

    class AddMessagesSortBy : Comparator<Message> {
        override fun compare(a: Message, b: Message): Int =
            compareValues(a.createdAt, b.createdAt)
    }
}
