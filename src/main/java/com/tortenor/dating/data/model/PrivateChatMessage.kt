/*
 * Mutable chat message; every field has a default, so a no-argument constructor exists.
 */
package com.tortenor.dating.data.model

data class PrivateChatMessage(
    var message: String = "",
    var timestamp : String = "",
    var senderId : String = "",
    var readReceipt : Boolean = false
) {
}
