/*
 * Declares an empty class with only an empty companion object.
 */
package com.tortenor.dating.ui.fragment.profile

class BadgeFragmentDirections {
    companion object
}
