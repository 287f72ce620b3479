/*
 * Directions holder for this screen, with a private constructor and an empty companion object.
 */
package com.tortenor.dating.ui.fragment.ai.persona

class UserDreamDestinationFragmentDirections private constructor() {
    companion object
}
