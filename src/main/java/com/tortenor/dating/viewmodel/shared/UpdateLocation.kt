/*
 * Passes latitude and longitude to userLocationUpdate as strings, unconverted, and returns its
 * result.
 */
package com.tortenor.dating.viewmodel.shared

import com.tortenor.dating.data.repository.UserRepository

suspend fun UserRepository.updateLocation(
    userId: String,
    latitude: String,
    longitude: String
) = userLocationUpdate(userId, latitude, longitude)
