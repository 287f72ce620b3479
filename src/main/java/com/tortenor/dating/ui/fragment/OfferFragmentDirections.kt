/*
 * Defines no navigation actions; its companion object is empty.
 */
package com.tortenor.dating.ui.fragment

class OfferFragmentDirections {
    companion object {
    }
}
