/*
 * Stateless click handler that takes a View and returns without effect.
 */
package com.dalrarix.main.ui.activity

import android.view.View

object NoOpViewClick : (View) -> Unit {
            override fun invoke(it: View) {
                // Does nothing.
            }
        }
