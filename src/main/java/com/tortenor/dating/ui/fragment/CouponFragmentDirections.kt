package com.tortenor.dating.ui.fragment

/**
 * Directions for the [CouponFragment] destination.
 */
class CouponFragmentDirections private constructor() {
    companion object {
    }
}
