/*
 * A function object that returns the Permission's canViewFile flag wherever a (Permission) ->
 * Boolean is expected.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.Permission

object ViewableFileSelector : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean {
        return permission.canViewFile
    }
}
