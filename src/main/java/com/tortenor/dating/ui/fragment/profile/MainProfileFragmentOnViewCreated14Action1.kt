/*
 * Zero-argument callback that navigates the fragment to aspireDestinationId with no arguments.
 */
package com.tortenor.dating.ui.fragment.profile

internal class MainProfileFragmentOnViewCreated14Action1(
  private val fragment: MainProfileFragment
) : Function0<Unit> {
  override fun invoke() {
    fragment.navigateTo(fragment.aspireDestinationId, null)
  }
}
