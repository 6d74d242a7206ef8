/*
 * Reads the active network's capabilities through ConnectivityManager to report whether internet
 * access is declared and which transport carries it. Both methods query fresh state on each call
 * and store nothing.
 */
package com.dalrarix.framework.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@SuppressLint("MissingPermission")
object NetworkHelper {
    fun hasInternetCapability(context: Context = AppGlobals.appContext): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network, or one without the internet capability, counts as offline. The
        // capability means the network claims internet access, not that the access has been
        // validated.
        return if (networkCapabilities != null && networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        ) {
            true//联网了
        } else {
            false//无网络
        }
    }

    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities == null) {
            return NetworkType.NETWORK_NONE
        }
        // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular is classed as
        // Wi-Fi. Any other transport falls through to unknown.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_MOBILE
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
