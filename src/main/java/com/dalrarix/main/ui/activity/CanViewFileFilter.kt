/*
 * Predicate that keeps only permissions whose canViewFile flag is set.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

object CanViewFileFilter : (Permission) -> Boolean {

    override fun invoke(it: Permission): Boolean {
        return it.canViewFile
    }
}
