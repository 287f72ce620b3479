/*
 * Holds no navigation actions: the companion object is empty and the private constructor blocks
 * instances.
 */
package com.tortenor.dating.ui.fragment.chat

class ConversationListFragmentDirections private constructor() {
  companion object {
  }
}
