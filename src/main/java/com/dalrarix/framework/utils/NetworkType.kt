package com.dalrarix.framework.utils

/**
 * The kind of network NetworkHelper.getNetworkType finds active.
 */
enum class NetworkType {
    NETWORK_NONE,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN
}
