/*
 * A function object that is true exactly when the Permission's canViewFile is true.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.Permission

object ViewableFilePredicate : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean = permission.canViewFile
}
