/*
 * Permission predicate where canViewKnowledgeList is always required, and canViewFile is also
 * required only when not subscribed.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

object SubscribedViewableFilter : (Permission) -> Boolean {
    override fun invoke(permission: Permission): Boolean {
        // For example, subscribed=false, canViewKnowledgeList=true and canViewFile=false gives
        // false.
        return (permission.subscribed && permission.canViewKnowledgeList) ||
            (!permission.subscribed && permission.canViewKnowledgeList && permission.canViewFile)
    }
}
