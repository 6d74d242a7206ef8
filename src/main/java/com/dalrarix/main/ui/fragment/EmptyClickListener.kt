/*
 * A click handler that ignores its view and does nothing.
 */
package com.dalrarix.main.ui.fragment

import android.view.View

private fun onEmpty(view: View) {}
