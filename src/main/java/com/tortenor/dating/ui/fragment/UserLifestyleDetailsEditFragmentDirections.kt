/*
 * Uninstantiable holder with a private constructor and an empty companion, exposing no navigation
 * actions.
 */
package com.tortenor.dating.ui.fragment

class UserLifestyleDetailsEditFragmentDirections private constructor() {
    companion object
}
