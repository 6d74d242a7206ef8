/*
 * Holds one app-wide timeline click handler; null ignores clicks.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.Timeline

var timelineClickListener: ((Timeline) -> Unit)? = null
