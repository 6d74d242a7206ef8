/*
 * Converts between dp and px using the app's display density, and inflates layouts. Each call
 * resolves its context from AppHolder, so that holder must be ready first.
 */
package com.dalrarix.framework.ext

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.AppHolder

fun Number.dp(): Int = toFloat().dp()

/**
 * Adds 0.5 before truncating to round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which
 * becomes 28.
 */
fun Float.dp(): Int = (this * appResources.displayMetrics.density + 0.5f).toInt()

val appContext: Context
    get() = AppHolder.getContext()

val appResources: Resources
    get() = appContext.resources

fun @receiver:LayoutRes Int.inflate(
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    val layoutInflater = appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    return layoutInflater.inflate(this, parent, attachToRoot)
}

/**
 * This is the reverse of dp(): 28f at density 2.75 gives 10.18 + 0.5, which becomes 10.
 */
fun Float.px(): Int = (this / appResources.displayMetrics.density + 0.5f).toInt()
