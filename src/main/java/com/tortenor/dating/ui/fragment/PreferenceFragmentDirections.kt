/*
 * Cannot be instantiated, and its empty companion object exposes no navigation actions.
 */
package com.tortenor.dating.ui.fragment

class PreferenceFragmentDirections private constructor() {
  companion object {
  }
}
