package com.tortenor.dating.utils

/**
 * Facets a like card passes to its click listener. LikeFragment opens the profile for facet 1 and
 * sends any other facet to the unlock or reopen flow, so the three open kinds of card share 1.
 */
object ActionIDUtils {
    const val ACTION_LIKES = 1
    const val ACTION_LIKES_FEMALES = 1
    const val ACTION_LIKES_UNLIMITED = 1
    const val ACTION_FREE = 0
}
