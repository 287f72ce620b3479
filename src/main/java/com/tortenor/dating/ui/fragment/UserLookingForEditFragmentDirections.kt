/*
 * Declares a class whose body and companion object define no members.
 */
package com.tortenor.dating.ui.fragment

class UserLookingForEditFragmentDirections {
    companion object
}
