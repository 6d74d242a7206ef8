package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

/**
 * Predicate keeping only permissions whose canViewFile flag is true.
 */
object CanViewFileFilter : (Permission) -> Boolean {
    override fun invoke(it: Permission): Boolean {
        return it.canViewFile
    }
}
