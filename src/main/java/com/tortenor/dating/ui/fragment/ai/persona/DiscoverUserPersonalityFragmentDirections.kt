/*
 * Declares a class that cannot be instantiated; its empty companion object offers no navigation
 * actions.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class DiscoverUserPersonalityFragmentDirections private constructor() {
    companion object
}
