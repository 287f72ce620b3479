/*
 * Handles a location settings response without reading it. It logs gps_access_granted, asks the
 * fragment for location permission if none was requested yet, then starts updates once permission
 * is held.
 */
package com.tortenor.dating.ui.fragment.profile

import app.core.EventLogger
import com.google.android.gms.location.LocationSettingsResponse
import androidx.core.app.ActivityCompat

internal class MainProfileFragmentTurnGpsOn1(
  private val fragment: MainProfileFragment
) : Function1<LocationSettingsResponse?, Unit> {
  override fun invoke(response: LocationSettingsResponse?) {
    EventLogger.logEvent("gps_access_granted")
    if (!fragment.permissionRequested) {
      fragment.requestLocationPermission()
    }
    if (fragment.hasLocationPermission()) {
      fragment.startLocationUpdates()
    } else {
      // Otherwise it requests coarse and fine location from the activity directly, with request
      // code 0.
      ActivityCompat.requestPermissions(
        fragment.requireActivity(),
        arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"),
        0
      )
    }
  }
}
