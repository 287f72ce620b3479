/*
 * A private constructor blocks instances, and the empty companion object defines no navigation
 * actions.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class ExploreMatchesPersonaFragmentDirections private constructor() {
    companion object
}
