/*
 * Holder that cannot be instantiated, with an empty companion and no navigation actions.
 */
package com.tortenor.dating.ui.fragment

class SafetyAndPrivacySettingsFragmentDirections private constructor() {
    companion object
}
