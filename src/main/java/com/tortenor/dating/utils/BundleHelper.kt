package com.tortenor.dating.utils

/**
 * Argument keys for the unlock-feature screen. DATA matches the "data" key that the profile
 * screens read the Detailed from.
 */
object BundleHelper {
    const val DATA = "data"
    const val CATEGORY = "category"
    const val COUNT = "count"
    const val PRICE = "price"
    const val CURRENCY = "currency"
    const val SUBSCRIPTION = "subscription"
}
