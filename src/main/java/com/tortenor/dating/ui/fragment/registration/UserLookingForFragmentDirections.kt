/*
 * Empty class whose companion object holds no members.
 */
package com.tortenor.dating.ui.fragment.registration

class UserLookingForFragmentDirections {
    companion object
}
