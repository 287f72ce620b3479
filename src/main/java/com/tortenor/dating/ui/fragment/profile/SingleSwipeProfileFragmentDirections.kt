/*
 * Declares no navigation actions: the constructor is private and the companion object is empty.
 */
package com.tortenor.dating.ui.fragment.profile

class SingleSwipeProfileFragmentDirections private constructor() {
  companion object {
  }
}
