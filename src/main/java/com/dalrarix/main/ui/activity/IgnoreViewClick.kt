/*
 * Stateless click handler whose invoke ignores the clicked View.
 */
package com.dalrarix.main.ui.activity

import android.view.View

object IgnoreViewClick : (View) -> Unit {
                override fun invoke(it: View) {
                    // Do nothing
                }
            }
