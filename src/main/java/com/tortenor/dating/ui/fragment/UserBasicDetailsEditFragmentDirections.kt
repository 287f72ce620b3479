/*
 * Uninstantiable holder with a private constructor and an empty companion, defining no navigation
 * actions.
 */
package com.tortenor.dating.ui.fragment

class UserBasicDetailsEditFragmentDirections private constructor() {
    companion object
}
