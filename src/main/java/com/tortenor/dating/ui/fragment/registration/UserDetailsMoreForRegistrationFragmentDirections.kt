/*
 * Holds no navigation actions; the private constructor prevents any instances.
 */
package com.tortenor.dating.ui.fragment.registration

class UserDetailsMoreForRegistrationFragmentDirections private constructor() {
  companion object {
  }
}
