/*
 * A predicate that returns the given Permission's canViewFile flag unchanged.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.Permission

/**
 * 文件查看权限检查Lambda - 返回canViewFile值
 */
object VipFileViewPermissionLambda : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean {
        return permission.canViewFile
    }
}
