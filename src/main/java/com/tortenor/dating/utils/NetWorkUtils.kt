/*
 * Receiver that, on any broadcast, looks up the active network and which transport it uses, from
 * Wi-Fi through cellular and Ethernet to Bluetooth, without acting on the result.
 */
package com.tortenor.dating.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

class NetWorkUtils: BroadcastReceiver(){
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork

            // If the network is null, we are offline
            network?.let {
                // Can still be null if the network disappears between the two calls, and then
                // nothing is checked.
                val capabilities = cm.getNetworkCapabilities(network)
                // The checks below stop at the first transport the network reports, Wi-Fi first.
                if (capabilities != null) {
                    // No action is taken for any transport type yet
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    }
                }
            }
        }
    }
}
