package com.dalrarix.main.ui.activity

import android.view.View

// Ignores the click
val EmptyViewClickHandler: (View) -> Unit = {
}
