/*
 * Holds navigation directions for the edit profile screen; defines none.
 */
package com.tortenor.dating.ui.fragment.profile

class EditProfileFragmentDirections private constructor() {
    companion object
}
