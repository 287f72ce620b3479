/*
 * Holds no navigation actions: a private constructor blocks instances and the companion object is
 * empty.
 */
package com.tortenor.dating.ui.fragment.registration

public class LanguageSelectionFragmentDirections private constructor() {
  public companion object
}
