/*
 * Holds a place's name and address, both nullable and mutable.
 */
package com.tortenor.dating.utils

class Location {
    var placeName: String? = null
    var placeAddress: String? = null
}
