/*
 * Holds only an empty companion object and declares no other members.
 */
package com.tortenor.dating.ui.fragment.profile

class ProfileFragmentDirections {
    companion object
}
