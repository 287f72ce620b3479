package com.tortenor.dating.data.model.request

import com.google.firebase.firestore.GeoPoint

/**
 * The sign-up location: the point, and two texts that the registration screen leaves empty.
 */
data class LocationMap(
    val geopoint: GeoPoint,
    val geohash: String,
    val address: String
)
