package com.tortenor.dating.data.repository

import com.tortenor.dating.data.model.PrivateChatMessage
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class PrivateChatRepository() {
  /**
   * Reference to the top-level "private" node of the Firebase Realtime Database.
   */
  val reference: DatabaseReference =
      FirebaseDatabase.getInstance().getReference("private")

  /**
   * The listeners this repository has added, by what they deliver, with where they listen.
   */
  private val listeners = HashMap<String, Pair<DatabaseReference, ValueEventListener>>()

  /**
   * Delivers the chat's whole message list on every change under its "messages" child, in place of
   * the messages listener added before.
   */
  fun loadChatMessages(chatId: String, callback: (List<PrivateChatMessage>) -> Unit) {
    listen("messages", reference.child(chatId).child("messages"), LoadChatMessagesListener(callback))
  }

  /**
   * Delivers the chat's privateChatMode flag on every change, in place of the mode listener added
   * before.
   */
  fun observePrivateChatMode(chatId: String, callback: (Boolean) -> Unit) {
    listen("privateChatMode", reference.child(chatId).child("privateChatMode"), ObservePrivateChatModeListener(callback))
  }

  private fun listen(kind: String, at: DatabaseReference, listener: ValueEventListener) {
    listeners.remove(kind)?.let { (ref, old) -> ref.removeEventListener(old) }
    listeners[kind] = at to at.addValueEventListener(listener)
  }

  /**
   * Removes every listener this repository added.
   */
  fun removeListeners() {
    listeners.values.forEach { (ref, listener) -> ref.removeEventListener(listener) }
    listeners.clear()
  }
}
