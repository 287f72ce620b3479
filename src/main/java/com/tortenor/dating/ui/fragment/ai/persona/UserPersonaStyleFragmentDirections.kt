/*
 * Empty directions holder: private constructor, bare companion, no navigation actions.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class UserPersonaStyleFragmentDirections private constructor() {
  companion object
}
