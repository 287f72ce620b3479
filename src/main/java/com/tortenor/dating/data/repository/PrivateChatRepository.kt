package com.tortenor.dating.data.repository

import com.tortenor.dating.data.model.PrivateChatMessage
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PrivateChatRepository() {
  /**
   * Reference to the top-level "private" node of the Firebase Realtime Database.
   */
  val reference: DatabaseReference =
      FirebaseDatabase.getInstance().getReference("private")

  /**
   * Delivers the chat's whole message list on every change under its "messages" child.
   */
  fun loadChatMessages(chatId: String, callback: (List<PrivateChatMessage>) -> Unit) {
    reference.child(chatId).child("messages").addValueEventListener(LoadChatMessagesListener(callback))
  }

  /**
   * Delivers the chat's privateChatMode flag on every change.
   */
  fun observePrivateChatMode(chatId: String, callback: (Boolean) -> Unit) {
    reference.child(chatId).child("privateChatMode").addValueEventListener(ObservePrivateChatModeListener(callback))
  }
}
