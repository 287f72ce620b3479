/*
 * Turns each child of a Realtime Database snapshot into a PrivateChatMessage and hands the whole
 * list to the callback on every data change.
 */
package com.tortenor.dating.data.repository

import com.tortenor.dating.data.model.PrivateChatMessage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class LoadChatMessagesListener(
    private val callback: (List<PrivateChatMessage>) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {

        val list = ArrayList<PrivateChatMessage>()
        for (child in snapshot.children) {
            val message = child.getValue(PrivateChatMessage::class.java)
            // A child whose getValue returns null is skipped, so the list can be shorter than the
            // child count, and an empty node delivers an empty list.
            if (message != null) {
                list.add(message)
            }
        }
        callback(list)
    }

    /**
     * A cancelled listen calls nothing.
     */
    override fun onCancelled(error: DatabaseError) {}
}
