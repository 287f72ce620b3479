/*
 * Declares an empty class whose companion object is also empty.
 */
package com.tortenor.dating.ui.fragment.profile

class MainProfileFragmentDirections {
  companion object
}
