package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

/**
 * Passes only permissions that allow viewing files; subscription state is ignored.
 */
val CanViewFileFilter2 = { it: Permission ->
    it.canViewFile
}
