/*
 * Empty directions holder with no actions and no public constructor.
 */
package com.tortenor.dating.ui.fragment.registration

class UserInterestEditFragmentDirections private constructor() {
  companion object {
  }
}
