/*
 * Declares no navigation actions: a private constructor and an empty companion object.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class PersonaTutorialFragmentDirections private constructor() {
  companion object
}
