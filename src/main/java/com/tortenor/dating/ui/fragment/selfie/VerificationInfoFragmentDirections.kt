/*
 * No navigation actions; the private constructor blocks outside instantiation.
 */
package com.tortenor.dating.ui.fragment.selfie

class VerificationInfoFragmentDirections private constructor() {
  companion object
}
