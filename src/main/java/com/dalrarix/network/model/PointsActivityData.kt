/*
 * Carries an enabled flag and a count, and can go through Java serialization.
 */
package com.dalrarix.network.model

import java.io.Serializable

data class PointsActivityData(
    val enabled: Boolean,
    val number: Int
) : Serializable
