/*
 * Once the service is created, it reads the last known location, if fine-location permission is
 * held, and saves latitude and longitude as text in the "id" preferences file and in lastLocation
 * (latitude in placeName, longitude in placeAddress). START_STICKY lets the system restart the
 * service after killing it, which runs onCreate and this lookup again.
 */
package com.tortenor.dating.utils

import android.Manifest
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.tortenor.dating.common.LocationSaver
import com.google.android.gms.location.LocationServices

class LocationService : Service() {

    /**
     * Any broadcast makes it unregister itself and stop the service.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unregisterReceiver(this)
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Get the last known location
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(
                this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationResult = fusedLocationClient.lastLocation
            // Runs later; a null location, when none is cached, saves nothing.
            locationResult.addOnSuccessListener { location: android.location.Location? ->
                if (location != null) {
                    lastLocation = Location().apply {
                        placeName = location.latitude.toString()
                    }.apply {
                        placeAddress = location.longitude.toString()
                    }
                    // The let block returns the editor, and the trailing apply() is the editor's
                    // own, writing both keys asynchronously.
                    LocationSaver().let { _ ->
                        getSharedPreferences("id", Context.MODE_PRIVATE).edit().apply {
                            putString("latitude", lastLocation!!.placeName)
                        }.apply {
                            putString("longitude", lastLocation!!.placeAddress)
                        }
                    }.apply()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int):  Int = START_STICKY

    var lastLocation: Location? = null


    companion object {
        const val INITIAL_VALUE = 0
    }
}
