/*
 * Holds no navigation actions; it only gives an empty namespace.
 */
package com.tortenor.dating.ui.fragment

class BlockContactsFragmentDirections private constructor() {
    companion object
}
