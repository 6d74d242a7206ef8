/*
 * Enum of user roles, and the only declared value is OWNER.
 */
package com.dalrarix.network.bean

/**
 * 用户的角色。
 */
enum class UserRole {
    OWNER
}
