/*
 * Open, serializable base type for the payloads that CommonDataBean can carry.
 */
package com.dalrarix.network.params

import java.io.Serializable

open class CommonData: Serializable
