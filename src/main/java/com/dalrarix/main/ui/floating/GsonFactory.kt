/*
 * Holds one lazily created Gson instance for shared use.
 */
package com.dalrarix.main.ui.floating

import com.google.gson.Gson

private object GsonFactory {
    val SHARED_GSON by lazy { Gson() }
}
