/*
 * Reads one Boolean from a Realtime Database snapshot and passes it to the callback on every
 * change, ignoring cancellation.
 */
package com.tortenor.dating.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ObservePrivateChatModeListener(
    private val callback: (Boolean) -> Unit
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing or null value is reported as false, so the callback never receives null.
        val mode = snapshot.getValue(
            Boolean::class.java
        ) ?: false
        callback(mode)
    }

    override fun onCancelled(error: DatabaseError) {}
}
