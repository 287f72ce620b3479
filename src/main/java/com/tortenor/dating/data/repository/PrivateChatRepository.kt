package com.tortenor.dating.data.repository

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PrivateChatRepository() {
  /**
   * Reference to the top-level "private" node of the Firebase Realtime Database.
   */
  val reference: DatabaseReference =
      FirebaseDatabase.getInstance().getReference("private")
}
