package com.dalrarix.main.ui.activity

import androidx.lifecycle.Observer

class FunctionObserver(val function: (it: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Passes each value on unchanged, including null.
        function(t)
    }
}
