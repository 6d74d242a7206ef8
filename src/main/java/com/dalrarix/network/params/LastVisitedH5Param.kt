/*
 * Carries an id with its html and style strings as one immutable value.
 */
package com.dalrarix.network.params

data class LastVisitedH5Param(val id: String, val html: String, val style: String)
