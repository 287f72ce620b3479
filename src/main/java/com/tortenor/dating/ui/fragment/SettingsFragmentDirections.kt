/*
 * Exposes no navigation actions, and its private constructor prevents instances.
 */
package com.tortenor.dating.ui.fragment

class SettingsFragmentDirections private constructor() {
  companion object {


  }
}
