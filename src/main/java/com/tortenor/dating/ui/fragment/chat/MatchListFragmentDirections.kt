/*
 * Holds no navigation actions: the companion object is empty and the private constructor blocks
 * instances.
 */
package com.tortenor.dating.ui.fragment.chat

class MatchListFragmentDirections private constructor() {
  companion object {
  }
}
